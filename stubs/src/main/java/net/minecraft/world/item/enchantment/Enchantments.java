// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;
import net.minecraft.core.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;

public final class Enchantments {
    /**
     * These are direct holders, while Minecraft's constants are registry keys.
     */
    public static final Holder<Enchantment> SHARPNESS = of("sharpness", 5, ItemTags.SWORD_ENCHANTABLE, "damage"),
            SMITE = of("smite", 5, ItemTags.SWORD_ENCHANTABLE, "damage"),
            MULTISHOT = of("multishot", 1, ItemTags.CROSSBOW_ENCHANTABLE, "crossbow"),
            PIERCING = of("piercing", 4, ItemTags.CROSSBOW_ENCHANTABLE, "crossbow"),
            QUICK_CHARGE = of("quick_charge", 3, ItemTags.CROSSBOW_ENCHANTABLE, null),
            POWER = of("power", 5, ItemTags.BOW_ENCHANTABLE, null);

    private static Holder<Enchantment> of(String name, int maxLevel, TagKey<Item> supportedItems, String exclusiveSet) {
        return Holder.direct(new Enchantment(name, maxLevel, supportedItems, exclusiveSet));
    }
}
