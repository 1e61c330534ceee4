// Stand-in for Minecraft.
package net.minecraft.core.component;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.enchantment.*;

public final class DataComponents {
    /**
     * Built without codecs, unlike the game's registered component types.
     */
    public static final DataComponentType<Integer> MAX_DAMAGE = type(), DAMAGE = type(), REPAIR_COST = type();
    public static final DataComponentType<Component> CUSTOM_NAME = type();
    public static final DataComponentType<ItemLore> LORE = type();
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = type(), STORED_ENCHANTMENTS = type();
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = type();

    private static <T> DataComponentType<T> type() { return DataComponentType.<T>builder().build(); }
}
