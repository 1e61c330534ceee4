// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;
import net.minecraft.core.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;

public record Enchantment(String name, int maxLevel, TagKey<Item> supportedItems, String exclusiveSet) {
    public int getMaxLevel() { return maxLevel; }
    public boolean canEnchant(ItemStack stack) { return stack.is(supportedItems); }

    /**
     * This stub compares set names, while Minecraft checks whether each enchantment's exclusive
     * set holds the other.
     */
    public static boolean areCompatible(Holder<Enchantment> first, Holder<Enchantment> second) {
        String set = first.value().exclusiveSet;
        return !first.equals(second) && (set == null || !set.equals(second.value().exclusiveSet));
    }
}
