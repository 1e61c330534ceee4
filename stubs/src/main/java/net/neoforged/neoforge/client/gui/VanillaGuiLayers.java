// Stand-in for NeoForge.
package net.neoforged.neoforge.client.gui;
import net.minecraft.resources.*;

public final class VanillaGuiLayers {
    public static final Identifier HOTBAR = Identifier.withDefaultNamespace("hotbar"),
            SELECTED_ITEM_NAME = Identifier.withDefaultNamespace("selected_item_name"), CHAT = Identifier.withDefaultNamespace("chat");
}
