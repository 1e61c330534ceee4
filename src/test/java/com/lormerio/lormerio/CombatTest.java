/*
 * Tests the Blade Crossbow's held-use shooting, its melee-attack cancelling and its level-scaled
 * attack damage. Each test gets a fresh level and player, boots a dedicated-server launch and puts
 * a new Blade Crossbow in the main hand. useFor calls the item's use once and then ticks the
 * player, so holding use drives charging and firing. Arrows and sounds are read back from what the
 * level recorded.
 */
package com.lormerio.lormerio;

import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lormerio.lormerio.item.*;
import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.arrow.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.ItemAttributeModifiers.Entry;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
import org.junit.jupiter.api.*;

class CombatTest {
    private final ServerLevel level = new ServerLevel();
    private final Player player = new Player(level);
    private ItemStack blade;

    @BeforeEach
    void holdTheCrossbow() {
        Launcher.boot(Dist.DEDICATED_SERVER);
        // The assignment keeps blade pointing at the stack in the hand, so setMelee and
        // updateEnchantments on blade change the held item.
        player.setItemInHand(MAIN_HAND, blade = ModItems.BLADE_CROSSBOW.toStack());
    }

    private InteractionResult useFor(int ticks) {
        InteractionResult result = blade.getItem().use(level, player, MAIN_HAND);
        for (int i = 0; i < ticks; i++) {
            player.tick();
        }
        return result;
    }

    private List<Arrow> arrows() {
        // Every recorded entity is cast to Arrow, so any other kind would throw
        // ClassCastException.
        return level.entities.stream().map(Arrow.class::cast).toList();
    }

    @Test
    void holdingUseChargesAndFiresAVolleyEveryCycle() {
        player.setItemInHand(OFF_HAND, new ItemStack(Items.ARROW));
        player.getInventory().setItem(4, new ItemStack(Items.ARROW, 5));
        assertEquals(InteractionResult.CONSUME, useFor(50));
        assertEquals(List.of(SoundEvents.CROSSBOW_LOADING_START.value(), SoundEvents.CROSSBOW_LOADING_MIDDLE.value(),
                SoundEvents.CROSSBOW_LOADING_END.value(), SoundEvents.CROSSBOW_SHOOT, SoundEvents.CROSSBOW_SHOOT),
                level.sounds.stream().map(Level.PlayedSound::sound).toList());
        assertEquals(2, arrows().size());
        arrows().forEach(arrow -> assertTrue(arrow.getBaseDamage() == 2.5 && !arrow.isCritArrow()));
        // Each volley takes one arrow: the off-hand one first, then one of the five in slot 4. The
        // crossbow ends with 2 damage after the two volleys.
        assertTrue(player.getOffhandItem().isEmpty());
        assertEquals(4, player.getInventory().getItem(4).getCount());
        assertEquals(2, blade.get(DataComponents.DAMAGE));
    }

    @Test
    void useNeedsArrowsAndRangedModeAndFiresNothingOnceDry() {
        assertEquals(InteractionResult.PASS, useFor(25));
        player.getInventory().setItem(0, new ItemStack(Items.ARROW, 1));
        LormeRioItem.setMelee(blade, true);
        // Melee mode refuses use even with an arrow available, so the player never starts using
        // the item.
        assertEquals(InteractionResult.PASS, useFor(25));
        assertFalse(player.isUsingItem());
        LormeRioItem.setMelee(blade, false);
        useFor(50);
        // With a single arrow, 50 ticks give one volley and then nothing more.
        assertEquals(1, arrows().size());
    }

    @Test
    void creativeTakesNoArrowQuickChargeShortensTheCycleAndMultishotFansThree() {
        player.getAbilities().instabuild = true;
        EnchantmentHelper.updateEnchantments(blade, enchantments -> enchantments.set(Enchantments.QUICK_CHARGE, 1));
        useFor(40);
        assertEquals(2, arrows().size());
        player.getAbilities().instabuild = false;
        // Stopping use and clearing entities makes the Multishot part start uncharged and count
        // only its own arrows.
        player.stopUsingItem();
        level.entities.clear();
        player.getInventory().setItem(0, new ItemStack(Items.ARROW, 2));
        EnchantmentHelper.updateEnchantments(blade, enchantments -> enchantments.set(Enchantments.MULTISHOT, 1));
        useFor(20);
        assertEquals(1, player.getInventory().getItem(0).getCount());
        // atan2 of the x and z velocity gives each heading in degrees: one straight and two fanned
        // 10 degrees to either side, all from the single arrow consumed.
        assertEquals(List.of(0L, -10L, 10L), arrows().stream()
                .map(arrow -> Math.round(Math.toDegrees(Math.atan2(arrow.getDeltaMovement().x, arrow.getDeltaMovement().z)))).toList());
        assertEquals(3, blade.get(DataComponents.DAMAGE));
    }

    private boolean attackCancelled(ItemStack stack) {
        player.setItemInHand(MAIN_HAND, stack);
        // The attacker holds the given stack and a second player is the target. The result is
        // whether a listener cancelled the event.
        return NeoForge.EVENT_BUS.post(new AttackEntityEvent(player, new Player(level))).isCanceled();
    }

    @Test
    void attackIsCancelledOnlyWithTheCrossbowInRangedMode() {
        assertTrue(attackCancelled(blade));
        LormeRioItem.setMelee(blade, true);
        assertFalse(attackCancelled(blade));
        assertFalse(attackCancelled(new ItemStack(Items.IRON_SWORD)));
    }

    private static List<Float> modifiersAfterTick(Player player, int experienceLevel) {
        player.setItemInHand(MAIN_HAND, ModItems.BLADE_CROSSBOW.toStack());
        player.experienceLevel = experienceLevel;
        player.tick();
        List<Entry> entries = player.getMainHandItem().get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers();
        assertEquals(List.of(Attributes.ATTACK_DAMAGE, Attributes.ATTACK_SPEED), entries.stream().map(Entry::attribute).toList());
        return entries.stream().map(entry -> (float) entry.modifier().amount()).toList();
    }

    @Test
    void serverTickScalesBaseAttackDamageWithExperienceLevel() {
        // Level 30 raises the damage modifier from 6 to 9. A player in new Level(true), as the
        // client uses, keeps 6 even at level 30.
        assertEquals(List.of(9.0f, -2.4f), modifiersAfterTick(player, 30));
        assertEquals(List.of(6.0f, -2.4f), modifiersAfterTick(player, 0));
        assertEquals(List.of(6.0f, -2.4f), modifiersAfterTick(new Player(new Level(true)), 30));
    }
}
