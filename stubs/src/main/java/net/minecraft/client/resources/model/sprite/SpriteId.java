// Stand-in for Minecraft.
package net.minecraft.client.resources.model.sprite;
import net.minecraft.resources.*;

public record SpriteId(Identifier atlasLocation, Identifier texture) { }
