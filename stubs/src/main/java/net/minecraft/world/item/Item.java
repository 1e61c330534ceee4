// Stand-in for Minecraft.
package net.minecraft.world.item;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.level.*;

public class Item implements ItemLike {
    public static final Identifier BASE_ATTACK_DAMAGE_ID = Identifier.withDefaultNamespace("base_attack_damage");
    public static final Identifier BASE_ATTACK_SPEED_ID = Identifier.withDefaultNamespace("base_attack_speed");
    final Identifier id;
    final Map<DataComponentType<?>, Object> components;

    /**
     * A null id is not rejected here, unlike the game's Item, which fails without one.
     */
    public Item(Properties properties) { this.id = properties.id; this.components = properties.components; }

    public Item asItem() { return this; }
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) { }
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }
    public ItemUseAnimation getUseAnimation(ItemStack stack) { return ItemUseAnimation.NONE; }
    public String toString() { return id.toString(); }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private Identifier id;

        public Properties setId(Identifier id) { this.id = id; return this; }
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
        /**
         * Stores no stack size or rarity, while the game's Properties sets both as components.
         */
        public Properties stacksTo(int maxStackSize) { return this; }
        public Properties rarity(Rarity rarity) { return this; }

        public Properties durability(int maxDamage) {
            return component(DataComponents.MAX_DAMAGE, maxDamage).component(DataComponents.DAMAGE, 0);
        }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            // Sets only durability and attack modifiers, while the game's sword properties also
            // add tool, weapon, repair and enchantability components.
            return durability(material.durability()).component(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(List.of(
                    modifier(Attributes.ATTACK_DAMAGE, BASE_ATTACK_DAMAGE_ID, attackDamage + material.attackDamageBonus()),
                    modifier(Attributes.ATTACK_SPEED, BASE_ATTACK_SPEED_ID, attackSpeed))));
        }

        private static ItemAttributeModifiers.Entry modifier(Holder<Attributes.Attribute> attribute, Identifier id, double amount) {
            return new ItemAttributeModifiers.Entry(attribute, new AttributeModifier(id, amount, AttributeModifier.Operation.ADD_VALUE),
                    EquipmentSlot.MAINHAND, ItemAttributeModifiers.Display.DEFAULT);
        }
    }
}
