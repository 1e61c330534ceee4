// Stand-in for Minecraft.
package net.minecraft.world.item;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.enchantment.*;

public final class CrossbowItem {
    /**
     * Ignores the entity, which the game's version uses.
     */
    public static int getChargeDuration(ItemStack stack, LivingEntity entity) {
        return 25 - 5 * EnchantmentHelper.getItemEnchantmentLevel(Enchantments.QUICK_CHARGE, stack);
    }
}
