// Stand-in for Minecraft.
package net.minecraft.tags;
import net.minecraft.world.item.*;

public final class ItemTags {
    /**
     * The game's tag also holds tipped and spectral arrows.
     */
    public static final TagKey<Item> ARROWS = TagKey.builtIn("arrows", "minecraft:arrow");
    public static final TagKey<Item> SWORD_ENCHANTABLE = TagKey.builtIn("enchantable/sword", "minecraft:iron_sword");
    public static final TagKey<Item> CROSSBOW_ENCHANTABLE = TagKey.builtIn("enchantable/crossbow", "minecraft:crossbow");
    public static final TagKey<Item> BOW_ENCHANTABLE = TagKey.builtIn("enchantable/bow", "minecraft:bow");
}
