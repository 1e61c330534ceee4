// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public final class EnchantmentHelper {
    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(enchantment);
    }

    public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
        return stack.getOrDefault(componentType(stack), ItemEnchantments.EMPTY);
    }

    public static ItemEnchantments updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> updater) {
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(getEnchantmentsForCrafting(stack));
        updater.accept(mutable);
        ItemEnchantments enchantments = mutable.toImmutable();
        stack.set(componentType(stack), enchantments);
        return enchantments;
    }

    /**
     * This stub hardcodes Multishot, while Minecraft runs every enchantment's projectile-count
     * effects.
     */
    public static int processProjectileCount(ServerLevel level, ItemStack weapon, Entity shooter, int count) {
        return count + 2 * getItemEnchantmentLevel(Enchantments.MULTISHOT, weapon);
    }

    public static float processProjectileSpread(ServerLevel level, ItemStack weapon, Entity shooter, float spread) {
        return getItemEnchantmentLevel(Enchantments.MULTISHOT, weapon) > 0 ? spread + 10.0F : spread;
    }

    private static DataComponentType<ItemEnchantments> componentType(ItemStack stack) {
        return stack.is(Items.ENCHANTED_BOOK) ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS;
    }
}
