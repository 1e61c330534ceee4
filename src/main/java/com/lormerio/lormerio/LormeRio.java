/*
 * Mod entry point that adds a blade crossbow item and changes vanilla behaviour around it. The
 * constructor registers items, data components and networking on the mod bus and adds a
 * creative-tab listener there. It also adds attack, anvil and player-tick listeners on the game
 * bus, and runs client setup only on the client distribution. Anvil handling turns an iron sword
 * plus a crossbow into the blade crossbow, charges a fixed level cost for blade crossbow upgrades,
 * and rebuilds results that come back empty at or above the too-expensive limit. On each
 * server-side player tick, the held blade crossbow's base attack damage modifier is rewritten to
 * follow the player's experience level.
 */
package com.lormerio.lormerio;

import com.lormerio.lormerio.client.ClientSetup;
import com.lormerio.lormerio.item.LormeRioItem;
import com.lormerio.lormerio.network.ModNetwork;
import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AnvilUpdateEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.slf4j.Logger;

@Mod(LormeRio.MODID)
public class LormeRio {
    public static final String MODID = "lormerio";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Blade Crossbow anvil handling:
     * - Fixed level cost for upgrades.
     * - Vanilla's too-expensive threshold, above which the result is rebuilt.
     */
    private static final int ANVIL_LEVEL_COST = 3;
    /**
     * onAnvilUpdate rebuilds a result only when no output was produced and the reported cost is at
     * or above this value.
     */
    private static final int VANILLA_ANVIL_COST_LIMIT = 40;

    /**
     * Base attack damage modifier, plus a bonus per experience level.
     */
    private static final double BASE_ATTACK_DAMAGE_MODIFIER = 6.0D;
    /**
     * Worked number: at experience level 30 the modifier becomes 6.0 + 0.1 * 30 = 9.0, and at
     * level 0 it stays 6.0.
     */
    private static final double ATTACK_DAMAGE_PER_LEVEL = 0.1D;

    public LormeRio(IEventBus modEventBus, ModContainer modContainer) {
        ModItems.register(modEventBus);
        ModDataComponents.register(modEventBus);
        ModNetwork.register(modEventBus);

        modEventBus.addListener(LormeRio::onBuildCreativeTab);

        // Gameplay events go to the game bus, while registration and creative-tab filling use the
        // mod bus passed to the constructor.
        NeoForge.EVENT_BUS.addListener(LormeRio::onAttackEntity);
        NeoForge.EVENT_BUS.addListener(LormeRio::onAnvilUpdate);
        NeoForge.EVENT_BUS.addListener(LormeRio::onPlayerTick);

        // Client setup is reached only on the client distribution, so the server side never calls
        // it.
        if (FMLEnvironment.getDist().isClient()) {
            ClientSetup.register(modEventBus);
        }

        LOGGER.info("Blade Crossbow loaded");
    }

    private static void onBuildCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // Only the combat tab gets the item; every other tab is left as built.
        if (event.getTabKey() == CreativeModeTabs.COMBAT) {
            event.accept(ModItems.BLADE_CROSSBOW.toStack());
        }
    }

    /**
     * Block melee attacks with the blade crossbow while it is in ranged mode.
     */
    private static void onAttackEntity(AttackEntityEvent event) {
        ItemStack stack = event.getEntity().getMainHandItem();
        // The hit is cancelled only when the main-hand item is a blade crossbow that isMelee
        // reports as not in melee mode; any other item passes through.
        if (stack.getItem() instanceof LormeRioItem
                && !LormeRioItem.isMelee(stack)) {
            event.setCanceled(true);
        }
    }

    /**
     * Anvil merge/rebuild logic.
     */
    private static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();

        // Either slot may hold the sword, so the check accepts both orders.
        boolean ironSwordPlusCrossbow =
                left.is(Items.IRON_SWORD) && right.is(Items.CROSSBOW)
                || left.is(Items.CROSSBOW) && right.is(Items.IRON_SWORD);
        if (ironSwordPlusCrossbow) {
            // The new crossbow gets each enchantment from either input at the higher of the two
            // levels, through mergeEnchantments.
            ItemStack result = new ItemStack(ModItems.BLADE_CROSSBOW.get());
            EnchantmentHelper.updateEnchantments(result, mutable -> {
                mergeEnchantments(mutable, EnchantmentHelper.getEnchantmentsForCrafting(left));
                mergeEnchantments(mutable, EnchantmentHelper.getEnchantmentsForCrafting(right));
            });
            event.setOutput(result);
            event.setXpCost(1);
            // The fixed cost is 1 level, and one item is consumed from the right slot.
            event.setMaterialCost(1);
            return;
        }

        // Past this point only a blade crossbow on the left with an enchanted book or another
        // blade crossbow on the right is handled; anything else keeps vanilla's result.
        if (!(left.getItem() instanceof LormeRioItem)) {
            return;
        }

        boolean bookOrBladeCrossbow = right.is(Items.ENCHANTED_BOOK)
                || right.getItem() instanceof LormeRioItem;
        if (!bookOrBladeCrossbow) {
            return;
        }

        // When vanilla already produced an output, only its level cost is replaced with the fixed
        // cost.
        if (!event.getOutput().isEmpty()) {
            event.setXpCost(ANVIL_LEVEL_COST);
            return;
        }

        // An empty output with a cost below the limit is left as vanilla's refusal.
        if (event.getXpCost() < VANILLA_ANVIL_COST_LIMIT) {
            return;
        }

        ItemStack result = rebuildAnvilResult(left, right, event.getName());
        // Null means only the name, or nothing, would change, so the output slot stays empty.
        if (result == null) {
            return;
        }

        event.setOutput(result);
        event.setXpCost(ANVIL_LEVEL_COST);
    }

    /**
     * Rebuilds the anvil result (rename, enchanting, repair) without vanilla's cost cap.
     * Returns null when neither enchantments nor damage change.
     */
    private static ItemStack rebuildAnvilResult(ItemStack left, ItemStack right, String name) {
        // The rebuild works on a copy, so the left input is not modified. A non-blank name that
        // differs from the current display name becomes the custom name, and a blank or null name
        // clears an existing custom name.
        ItemStack result = left.copy();
        boolean dirty = false;

        if (name != null && !name.isBlank()) {
            if (!name.equals(left.getHoverName().getString())) {
                result.set(DataComponents.CUSTOM_NAME, Component.literal(name));
            }
        } else if (left.has(DataComponents.CUSTOM_NAME)) {
            result.remove(DataComponents.CUSTOM_NAME);
        }

        ItemEnchantments rightEnchantments = EnchantmentHelper.getEnchantmentsForCrafting(right);
        if (!rightEnchantments.isEmpty()) {
            // A one-element array lets the lambda report a change back to the enclosing method.
            boolean[] changed = {false};
            EnchantmentHelper.updateEnchantments(result, mutable -> {
                for (Object2IntMap.Entry<Holder<Enchantment>> entry : rightEnchantments.entrySet()) {
                    Holder<Enchantment> enchantment = entry.getKey();
                    int current = mutable.getLevel(enchantment);
                    int newLevel = entry.getIntValue();
                    // Equal levels combine one level up, otherwise the higher level wins: current
                    // 2 with a book at 2 gives 3, while current 3 with a book at 1 gives 3 and no
                    // change.
                    newLevel = current == newLevel ? newLevel + 1 : Math.max(newLevel, current);

                    // Compatibility is checked against what mutable already holds, including
                    // enchantments added earlier in this loop, so of two incompatible entries on
                    // the right, the first one to pass is kept.
                    if (!canAddEnchantment(mutable, enchantment, left)) {
                        continue;
                    }

                    // Clamping happens after the combine step: with a maximum of 4, current 4 plus
                    // a book at 4 gives 5, which is clamped back to 4 and counts as no change.
                    newLevel = Math.min(newLevel, enchantment.value().getMaxLevel());
                    if (newLevel != current) {
                        mutable.set(enchantment, newLevel);
                        changed[0] = true;
                    }
                }
            });
            if (changed[0]) {
                dirty = true;
            }
        }

        if (right.getItem() instanceof LormeRioItem && result.isDamageableItem()) {
            // Durability left on both inputs plus 12% of the result's maximum is summed. With a
            // maximum of 1000, left damage 600 and right damage 700, remaining is 400 + 300 + 120
            // = 820, so the new damage is 180; a sum above the maximum floors the damage at 0.
            int remaining = (left.getMaxDamage() - left.getDamageValue())
                    + (right.getMaxDamage() - right.getDamageValue())
                    + result.getMaxDamage() * 12 / 100;
            int newDamage = Math.max(0, result.getMaxDamage() - remaining);
            if (newDamage != result.getDamageValue()) {
                result.setDamageValue(newDamage);
                dirty = true;
            }
        }

        if (!dirty) {
            return null;
        }

        // The higher repair cost of the two inputs goes through AnvilMenu's increase step, so each
        // rebuilt result carries a raised cost into later anvil uses.
        int leftCost = result.getOrDefault(DataComponents.REPAIR_COST, 0);
        int rightCost = right.getOrDefault(DataComponents.REPAIR_COST, 0);
        result.set(DataComponents.REPAIR_COST,
                AnvilMenu.calculateIncreasedRepairCost(Math.max(leftCost, rightCost)));
        return result;
    }

    private static boolean canAddEnchantment(ItemEnchantments.Mutable mutable,
                                             Holder<Enchantment> candidate,
                                             ItemStack target) {
        if (!candidate.value().canEnchant(target)) {
            return false;
        }
        // Skipping the candidate itself lets an enchantment already present be raised, while any
        // other incompatible enchantment rejects it.
        for (Holder<Enchantment> existing : mutable.keySet()) {
            if (existing.equals(candidate)) {
                continue;
            }
            if (!Enchantment.areCompatible(candidate, existing)) {
                return false;
            }
        }
        return true;
    }

    private static void mergeEnchantments(ItemEnchantments.Mutable mutable, ItemEnchantments source) {
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : source.entrySet()) {
            Holder<Enchantment> enchantment = entry.getKey();
            int level = entry.getIntValue();
            // Levels are only raised, never combined: two inputs at level 3 yield 3, unlike the
            // rebuild path, which would give 4.
            if (level > mutable.getLevel(enchantment)) {
                mutable.set(enchantment, level);
            }
        }
    }

    /**
     * Scales the held blade crossbow's base attack damage with the player's experience level.
     */
    private static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Only the server side rewrites the component.
        if (player.level().isClientSide()) {
            return;
        }

        ItemStack stack = player.getMainHandItem();
        if (!(stack.getItem() instanceof LormeRioItem)) {
            return;
        }

        ItemAttributeModifiers current = stack.get(DataComponents.ATTRIBUTE_MODIFIERS);
        // Stacks without an attribute modifier component are skipped.
        if (current == null) {
            return;
        }

        double desired = BASE_ATTACK_DAMAGE_MODIFIER
                + ATTACK_DAMAGE_PER_LEVEL * player.experienceLevel;

        // The tolerance stops the component from being replaced on every tick once the amount
        // already matches. A NaN from a missing modifier never passes this test.
        if (Math.abs(currentAttackDamage(current) - desired) < 1.0e-4D) {
            return;
        }

        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, withAttackDamage(current, desired));
    }

    private static double currentAttackDamage(ItemAttributeModifiers modifiers) {
        for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
            // The first entry carrying the base attack damage id supplies the amount.
            if (entry.modifier().is(Item.BASE_ATTACK_DAMAGE_ID)) {
                return entry.modifier().amount();
            }
        }
        return Double.NaN;
    }

    private static ItemAttributeModifiers withAttackDamage(ItemAttributeModifiers modifiers, double amount) {
        // Every entry is copied with its attribute, slot and display kept; only the base attack
        // damage modifier gets a new amount, and it keeps its id and operation.
        List<ItemAttributeModifiers.Entry> rebuilt = new ArrayList<>(modifiers.modifiers().size());
        for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
            AttributeModifier modifier = entry.modifier();
            if (modifier.is(Item.BASE_ATTACK_DAMAGE_ID)) {
                modifier = new AttributeModifier(modifier.id(), amount, modifier.operation());
            }
            rebuilt.add(new ItemAttributeModifiers.Entry(
                    entry.attribute(), modifier, entry.slot(), entry.display()));
        }
        return new ItemAttributeModifiers(rebuilt);
    }
}
