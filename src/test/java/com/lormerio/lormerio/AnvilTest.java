/*
 * Tests the mod's handling of NeoForge's AnvilUpdateEvent by posting events on the game bus and
 * checking the output stack, its enchantment levels, and the XP and material costs. stack builds
 * enchanted items from alternating enchantment and level arguments, and blade does the same for
 * the Blade Crossbow. rebuilt posts an event with no game result at a game cost of 40. It asserts
 * that the cost stays 40 when the mod gives no output and becomes 3 when it does.
 */
package com.lormerio.lormerio;

import static net.minecraft.world.item.enchantment.Enchantments.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import org.junit.jupiter.api.*;

class AnvilTest {
    @BeforeEach
    void boot() {
        Launcher.boot(Dist.DEDICATED_SERVER);
    }

    @SuppressWarnings("unchecked")
    static ItemStack stack(Item item, Object... levels) {
        ItemStack stack = new ItemStack(item);
        EnchantmentHelper.updateEnchantments(stack, mutable -> {
            // Arguments pair up as (enchantment, level), e.g. (SHARPNESS, 2, MULTISHOT, 1). An odd
            // count makes levels[i + 1] throw ArrayIndexOutOfBoundsException.
            for (int i = 0; i < levels.length; i += 2) {
                mutable.set((Holder<Enchantment>) levels[i], (int) levels[i + 1]);
            }
        });
        return stack;
    }

    static ItemStack blade(Object... levels) {
        return stack(ModItems.BLADE_CROSSBOW.get(), levels);
    }

    static AnvilUpdateEvent anvil(ItemStack left, ItemStack right, String name, ItemStack gameResult, int gameCost) {
        return NeoForge.EVENT_BUS.post(new AnvilUpdateEvent(left, right, name, gameResult, gameCost));
    }

    static ItemStack rebuilt(ItemStack left, ItemStack right, String name) {
        AnvilUpdateEvent event = anvil(left, right, name, ItemStack.EMPTY, 40);
        assertEquals(event.getOutput().isEmpty() ? 40 : 3, event.getXpCost());
        return event.getOutput();
    }

    static int level(ItemStack stack, Holder<Enchantment> enchantment) {
        return EnchantmentHelper.getEnchantmentsForCrafting(stack).getLevel(enchantment);
    }

    @Test
    void swordAndCrossbowInEitherSlotMakeABladeCrossbow() {
        ItemStack sword = stack(Items.IRON_SWORD, SHARPNESS, 2), crossbow = stack(Items.CROSSBOW, SHARPNESS, 3, MULTISHOT, 1);
        for (AnvilUpdateEvent event : new AnvilUpdateEvent[] {anvil(sword, crossbow, "", ItemStack.EMPTY, 0), anvil(crossbow, sword, "", ItemStack.EMPTY, 0)}) {
            assertTrue(event.getOutput().is(ModItems.BLADE_CROSSBOW.get()));
            // Sharpness 2 on the sword and 3 on the crossbow keep the higher 3. Multishot comes
            // over from the crossbow whichever slot it sits in.
            assertEquals(3, level(event.getOutput(), SHARPNESS));
            assertEquals(1, level(event.getOutput(), MULTISHOT));
            assertEquals(1, event.getXpCost());
            assertEquals(1, event.getMaterialCost());
        }
    }

    @Test
    void upgradeKeepsTheGameResultAtAFixedCostAndAGameRefusalBelowTheLimit() {
        ItemStack result = blade(QUICK_CHARGE, 1);
        AnvilUpdateEvent event = anvil(blade(), stack(Items.ENCHANTED_BOOK, QUICK_CHARGE, 1), "", result, 7);
        // The game's own result passes through as the same instance, and its cost of 7 becomes 3.
        assertSame(result, event.getOutput());
        assertEquals(3, event.getXpCost());
        // When the game itself refused at cost 39, the output stays empty and the mod does not
        // rebuild.
        assertTrue(anvil(blade(), stack(Items.ENCHANTED_BOOK, QUICK_CHARGE, 1), "", ItemStack.EMPTY, 39).getOutput().isEmpty());
    }

    @Test
    void rebuildMergesOnlyEnchantmentsThatApplyAndAgree() {
        ItemStack result = rebuilt(blade(SHARPNESS, 2, MULTISHOT, 1),
                stack(Items.ENCHANTED_BOOK, SHARPNESS, 2, QUICK_CHARGE, 1, POWER, 1, SMITE, 4, PIERCING, 2), "");
        // Two Sharpness 2 combine to 3. Power belongs to bows, Smite excludes Sharpness and
        // Piercing excludes Multishot, so none of these three is added.
        assertEquals(3, level(result, SHARPNESS));
        assertEquals(1, level(result, QUICK_CHARGE));
        assertEquals(0, level(result, POWER) + level(result, SMITE) + level(result, PIERCING));
        // Quick Charge 3 is already its maximum, so merging another 3 changes nothing and there is
        // no output.
        assertTrue(rebuilt(blade(QUICK_CHARGE, 3), stack(Items.ENCHANTED_BOOK, QUICK_CHARGE, 3), "").isEmpty());
    }

    @Test
    void rebuildRenamesRepairsAndRaisesTheRepairCost() {
        ItemStack left = blade(), right = blade();
        left.setDamageValue(1000);
        left.set(DataComponents.REPAIR_COST, 3);
        left.set(DataComponents.CUSTOM_NAME, Component.literal("Old"));
        right.setDamageValue(1200);
        right.set(DataComponents.REPAIR_COST, 7);
        ItemStack result = rebuilt(left, right, "New");
        // Remaining 561 + 361, plus 12% of 1561 (187).
        assertEquals(1561 - 1109, result.getDamageValue());
        assertEquals("New", result.getHoverName().getString());
        // 15 is the larger of 3 and 7, doubled, plus one, as vanilla anvils count repair cost.
        assertEquals(15, result.get(DataComponents.REPAIR_COST));
        // Damage 10 leaves 1551; adding 361 and 187 passes the maximum, so damage clamps at 0. The
        // empty name clears "Old".
        left.setDamageValue(10);
        result = rebuilt(left, right, "");
        assertEquals(0, result.getDamageValue());
        assertFalse(result.has(DataComponents.CUSTOM_NAME));
        // Renaming alone changes nothing.
        assertTrue(rebuilt(left, stack(Items.ENCHANTED_BOOK), "Other").isEmpty());
    }
}
