package com.lormerio.lormerio.item;

import com.lormerio.lormerio.ModDataComponents;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Held-use weapon that auto-fires arrows every charge cycle; can be toggled into a melee mode. */
public class LormeRioItem extends Item {
    /**
     * This is only the reference charge time for scaling recoil and the aim timings. Real cycles
     * use getChargeTicks.
     */
    public static final int CHARGE_TICKS = 25;

    /** Recoil window at the end of each cycle for a charge time of {@link #CHARGE_TICKS}; scaled
     * for other charge times by {@link #autoFireRecoilTicks}. */
    public static final int AUTO_FIRE_RECOIL_TICKS = 11;

    private static final float ARROW_VELOCITY = 3.15f;
    private static final double ARROW_DAMAGE = 2.5;

    public LormeRioItem(Properties properties) {
        super(properties);
    }

    public static boolean isMelee(ItemStack stack) {
        return stack.has(ModDataComponents.BLADE_MELEE.get());
    }

    public static void setMelee(ItemStack stack, boolean melee) {
        if (melee) {
            stack.set(ModDataComponents.BLADE_MELEE.get(), Boolean.TRUE);
        } else {
            stack.remove(ModDataComponents.BLADE_MELEE.get());
        }
    }

    /** Flip mode for a player, with the crossbow shoot sound; returns the new melee state. */
    public static boolean toggleMode(Player player, ItemStack stack) {
        boolean melee = !isMelee(stack);
        setMelee(stack, melee);
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.CROSSBOW_SHOOT, SoundSource.PLAYERS, 0.7f, melee ? 0.7f : 1.5f);
        return melee;
    }

    /** Vanilla crossbow charge duration for this entity, so Quick Charge scales it. */
    public static int getChargeTicks(ItemStack stack, LivingEntity entity) {
        return CrossbowItem.getChargeDuration(stack, entity);
    }

    /** The recoil window scales with the charge time, but stays at least 1 tick and never
     * swallows the whole cycle. */
    public static int autoFireRecoilTicks(int chargeTicks) {
        // Charge 25 gives 11. Charge 15 gives round(6.6) = 7.
        int scaled = Math.round(AUTO_FIRE_RECOIL_TICKS * chargeTicks / (float) CHARGE_TICKS);
        return Math.max(1, Math.min(chargeTicks - 1, scaled));
    }

    /** Charge pull for rendering: climbs over the first charge, then dips back to 0 for the
     * recoil window of each auto-fire cycle and climbs again. */
    public static float displayPull(ItemStack stack, Player player) {
        int duration = stack.getItem().getUseDuration(stack, player);
        // Ticks since use began, derived from the 72000-tick use duration.
        int used = duration - player.getUseItemRemainingTicks();
        if (used <= 0) return 0.0f;
        int charge = getChargeTicks(stack, player);
        if (used > charge) {
            int recoil = autoFireRecoilTicks(charge);
            // Phase runs 1..charge, and the firing tick lands on phase = charge, at full pull.
            // With charge 25 and recoil 11: used 26 gives 0, used 37 gives 1/14, and used 50 gives
            // 1.
            int phase = ((used - 1) % charge) + 1;
            if (phase <= recoil) return 0.0f;
            return (float) (phase - recoil) / (charge - recoil);
        }
        return Mth.clamp((float) used / charge, 0.0f, 1.0f);
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.CROSSBOW;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // Effectively unlimited hold. Both onUseTick and displayPull derive elapsed ticks from
        // this value.
        return 72000;
    }

    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        // Charging and firing only happen server-side and in crossbow mode.
        if (level.isClientSide() || isMelee(stack)) {
            return;
        }
        int used = getUseDuration(stack, entity) - remainingUseDuration;
        int charge = getChargeTicks(stack, entity);
        // Loading sounds during the first charge (start / middle / end).
        if (used == 1) {
            playChargeSound(level, entity, SoundEvents.CROSSBOW_LOADING_START);
        } else if (used == charge / 2) {
            playChargeSound(level, entity, SoundEvents.CROSSBOW_LOADING_MIDDLE);
        } else if (used == charge) {
            playChargeSound(level, entity, SoundEvents.CROSSBOW_LOADING_END);
        }
        // From the first full charge on, fire once every charge cycle for as long as use is held;
        // a cycle without ammo fires nothing.
        if (used >= charge && (used - charge) % charge == 0
                && level instanceof ServerLevel serverLevel && entity instanceof Player player) {
            // The arrow is taken before the volley, so one arrow pays for every projectile that
            // multishot adds.
            if (consumeAmmo(player)) {
                // Durability is charged to the slot of the hand actually in use.
                fireArrow(serverLevel, player, stack, player.getUsedItemHand().asEquipmentSlot());
            }
        }
    }

    private static void playChargeSound(Level level, LivingEntity entity, Holder<SoundEvent> sound) {
        level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), sound.value(), SoundSource.PLAYERS, 1.0f, 1.0f);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Melee mode does not start using the item.
        if (isMelee(stack)) {
            return InteractionResult.PASS;
        }
        // Ammo is checked only to start using the item. Running dry mid-hold keeps the use going,
        // but the cycles fire nothing.
        if (!hasAmmo(player)) {
            return InteractionResult.PASS;
        }
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    private static boolean hasAmmo(Player player) {
        return player.hasInfiniteMaterials() || !findAmmo(player).isEmpty();
    }

    /** Take one arrow from the player; false (and no shot) when out of ammo. */
    private static boolean consumeAmmo(Player player) {
        // With infinite materials, nothing is consumed and every cycle fires.
        if (player.hasInfiniteMaterials()) {
            return true;
        }
        ItemStack ammo = findAmmo(player);
        if (ammo.isEmpty()) {
            return false;
        }
        ammo.shrink(1);
        return true;
    }

    private static ItemStack findAmmo(Player player) {
        // Offhand arrows take priority, then the first arrow stack in inventory slot order. The
        // returned stack is the live one, so shrinking it removes the arrow.
        ItemStack offhand = player.getOffhandItem();
        if (offhand.is(ItemTags.ARROWS)) {
            return offhand;
        }
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.is(ItemTags.ARROWS)) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    private static void fireArrow(ServerLevel level, Player player, ItemStack weapon, EquipmentSlot slot) {
        // Projectile count and spread come from the weapon's enchantments, fanned out like the
        // vanilla crossbow.
        int count = EnchantmentHelper.processProjectileCount(level, weapon, player, 1);
        float spread = EnchantmentHelper.processProjectileSpread(level, weapon, player, 0.0f);
        // Guards against dividing by zero for a single projectile.
        float step = count <= 1 ? 0.0f : 2.0f * spread / (count - 1);
        float start = ((count - 1) % 2) * spread * 0.5f;
        Vec3 up = player.getUpVector(1.0f);
        Vec3 view = player.getViewVector(1.0f);
        float factor = 1.0f;
        for (int i = 0; i < count; i++) {
            // Alternates sides outward from start. With 3 projectiles and a spread of 10, the yaws
            // are 0, -10 and 10 degrees.
            float yaw = start + factor * ((i + 1) / 2) * step;
            factor = -factor;
            // The projectile is always a plain arrow, whatever arrow item was consumed.
            Arrow arrow = new Arrow(level, player, new ItemStack(Items.ARROW), weapon);
            // Spawned 0.1 blocks below eye height.
            arrow.setPos(player.getX(), player.getEyeY() - 0.1, player.getZ());
            Vector3f direction = view.toVector3f().rotate(new Quaternionf().setAngleAxis(yaw * Mth.DEG_TO_RAD, up.x, up.y, up.z));
            arrow.shoot(direction.x(), direction.y(), direction.z(), ARROW_VELOCITY, 0.5f);
            // Fixed base damage; never a critical arrow.
            arrow.setBaseDamage(ARROW_DAMAGE);
            arrow.setCritArrow(false);
            level.addFreshEntity(arrow);
        }
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.CROSSBOW_SHOOT, SoundSource.PLAYERS, 1.0f, 1.0f);
        // One durability point per volley, regardless of projectile count.
        weapon.hurtAndBreak(1, player, slot);
    }

}
