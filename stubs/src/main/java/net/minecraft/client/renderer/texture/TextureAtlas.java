// Stand-in for Minecraft.
package net.minecraft.client.renderer.texture;
import net.minecraft.resources.*;

public final class TextureAtlas {
    public static final Identifier LOCATION_ITEMS = Identifier.withDefaultNamespace("textures/atlas/items.png");
}
