package com.lormerio.lormerio.client;

import com.lormerio.lormerio.item.LormeRioItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.joml.Matrix4f;

public final class LormeRioClientExtensions implements IClientItemExtensions {
    // First-person ranged aim pose and its timing (seconds at the base charge time).
    private static final float AIM_YAW_DEG = 55.0F;
    private static final float AIM_SHIFT_X = -0.638F;
    private static final float AIM_SHIFT_Y = 0.053F;
    private static final float AIM_SHIFT_Z = -0.351F;
    private static final float AIM_RAISE_SECONDS = 0.18F;
    private static final float AIM_LOWER_SECONDS = 0.30F;

    // Melee swing: raise along the aim path, thrust forward, then return.
    // All phases are fractions of the swing.
    private static final float ATTACK_RAISE_END = 0.25F;
    private static final float ATTACK_RETURN_BEGIN = 0.60F;
    private static final float ATTACK_THRUST_PEAK = 0.42F; // where the thrust reaches full extension
    private static final float ATTACK_THRUST_DIST = 0.45F; // how far the blade thrusts forward

    // Yaw the melee swing starts from before sweeping out to the aim yaw.
    private static final float WHACK_REST_YAW_DEG = 45.0F;

    /**
     * Separate eased state per arm. The state lives on this instance, so it must persist across
     * frames.
     */
    private final AimState rightHand = new AimState();
    private final AimState leftHand = new AimState();

    @Override
    public boolean applyForgeHandTransform(
            PoseStack poseStack,
            PlayerRenderState renderState,
            HumanoidArm arm,
            ItemStack itemInHand,
            float partialTick,
            float equipProcess,
            float swingProcess
    ) {
        if (!(itemInHand.getItem() instanceof LormeRioItem)) {
            return false;
        }

        // Melee swing: lift toward the aim point, thrust forward and sweep the yaw.
        if (LormeRioItem.isMelee(itemInHand) && swingProcess > 0.0F) {
            float sign = arm == HumanoidArm.RIGHT ? 1.0F : -1.0F;

            float raise = attackRaise(swingProcess);
            float thrust = attackThrust(swingProcess);

            // Resting spot of the held item (depends on arm + equip).
            float baseX = sign * 0.56F;
            float baseY = -0.52F - equipProcess * 0.6F;
            float baseZ = -0.72F;

            poseStack.translate(
                    baseX + AIM_SHIFT_X * sign * raise,
                    baseY + AIM_SHIFT_Y * raise,
                    baseZ + AIM_SHIFT_Z * raise - ATTACK_THRUST_DIST * thrust
            );

            // Sweep in: eased lerp from the rest yaw to the aim yaw, together with the lift.
            poseStack.mulPose(new Matrix4f()
                    .rotation(Axis.YP.rotationDegrees(
                            sign * Mth.lerp(raise, WHACK_REST_YAW_DEG, AIM_YAW_DEG))));
            return true;
        }

        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) {
            return false;
        }

        AimState state = arm == HumanoidArm.RIGHT ? rightHand : leftHand;
        boolean charging = player.isUsingItem() && usedArm(player) == arm;
        int chargeTicks = LormeRioItem.getChargeTicks(itemInHand, player);

        // Aim timings scale with this crossbow's charge time.
        float timeScale = chargeTicks / (float) LormeRioItem.CHARGE_TICKS;
        float aimRaise = AIM_RAISE_SECONDS * timeScale;
        float aimLower = AIM_LOWER_SECONDS * timeScale;
        // Ticks become seconds at 20 per second. The raise time is subtracted so the pause plus
        // the re-raise together span the recoil ticks. A negative result means no pause.
        float recoilSeconds = LormeRioItem.autoFireRecoilTicks(chargeTicks) / 20.0F - aimRaise;
        float pull = charging ? LormeRioItem.displayPull(itemInHand, player) : 0.0F;
        boolean aiming = charging && state.notRecoiling(pull, recoilSeconds);
        if (!charging) {
            state.lastPull = 0.0F; // a release fires no shot
        }

        float anim = state.advance(aiming, aimRaise, aimLower);
        if (anim <= 0.0F) {
            return false; // fully resting, nothing to change
        }

        float sign = arm == HumanoidArm.RIGHT ? 1.0F : -1.0F;
        float baseX = sign * 0.56F;
        float baseY = -0.52F - equipProcess * 0.6F;
        float baseZ = -0.72F;

        // Shift and yaw around the item's resting spot, scaled by anim.
        poseStack.translate(baseX, baseY, baseZ);
        poseStack.translate(anim * AIM_SHIFT_X * sign, anim * AIM_SHIFT_Y, anim * AIM_SHIFT_Z);
        poseStack.mulPose(new Matrix4f().rotation(
                Axis.YP.rotationDegrees(anim * AIM_YAW_DEG * sign)));
        poseStack.translate(-baseX, -baseY, -baseZ);

        return false; // vanilla still applies its own item transform
    }

    private static HumanoidArm usedArm(LocalPlayer player) {
        return player.getUsedItemHand() == InteractionHand.MAIN_HAND
                ? player.getMainArm() : player.getMainArm().getOpposite();
    }

    /** Lift along the aim path ({@code 0 -> 1}) for the swing phase. */
    private static float attackRaise(float swingProgress) {
        // Phases: the swing rises over 0 to 0.25, holds until 0.6, then eases back over the
        // remaining 0.4.
        if (swingProgress < ATTACK_RAISE_END) {
            return smooth(swingProgress / ATTACK_RAISE_END);
        }
        if (swingProgress < ATTACK_RETURN_BEGIN) {
            return 1.0F;
        }
        return 1.0F - smooth((swingProgress - ATTACK_RETURN_BEGIN) / (1.0F - ATTACK_RETURN_BEGIN));
    }

    /** Forward thrust ({@code 0 -> 1 -> 0}), starting once the lift has finished. */
    private static float attackThrust(float swingProgress) {
        // The thrust extends over 0.25 to 0.42, then retracts over the rest of the swing.
        if (swingProgress <= ATTACK_RAISE_END) {
            return 0.0F;
        }
        if (swingProgress < ATTACK_THRUST_PEAK) {
            return smooth((swingProgress - ATTACK_RAISE_END) / (ATTACK_THRUST_PEAK - ATTACK_RAISE_END));
        }
        return 1.0F - smooth(
                (swingProgress - ATTACK_THRUST_PEAK) / (1.0F - ATTACK_THRUST_PEAK));
    }

    private static float smooth(float t) {
        float x = Mth.clamp(t, 0.0F, 1.0F);
        // Smoothstep: 0.25 gives 0.15625, 0.5 gives 0.5, and the ends stay at 0 and 1.
        return x * x * (3.0F - 2.0F * x);
    }

    /** Per-hand eased aim state, advanced on each render call. */
    private static final class AimState {
        private float aim;
        private boolean charging;
        private long changeMillis = -1L;
        private float aimAtChange;
        private float lastPull;
        private long recoilUntilMillis = -1L;

        /**
         * Whether aiming may continue. A sharp drop in pull starts a recoil window
         * of {@code recoilSeconds}, during which this returns {@code false}.
         */
        boolean notRecoiling(float pull, float recoilSeconds) {
            long now = Util.getMillis();
            // A drop of more than 0.5 in pull between frames, such as 0.9 to 0.1, is treated as a
            // shot being fired.
            if (pull < lastPull - 0.5F) {
                recoilUntilMillis = now + (long) (recoilSeconds * 1000.0F);
            }
            lastPull = pull;
            return now >= recoilUntilMillis;
        }

        float advance(boolean nowCharging, float aimRaise, float aimLower) {
            long now = Util.getMillis();
            // On first use or a state flip, easing restarts from the current aim, so reversing
            // mid-motion does not jump.
            if (changeMillis < 0L || nowCharging != charging) {
                charging = nowCharging;
                changeMillis = now;
                aimAtChange = aim;
            }
            float seconds = nowCharging ? aimRaise : aimLower;
            float t = Mth.clamp((now - changeMillis) / (seconds * 1000.0F), 0.0F, 1.0F);
            float eased = t * t * (3.0F - 2.0F * t);
            aim = Mth.lerp(eased, aimAtChange, nowCharging ? 1.0F : 0.0F);
            return aim;
        }
    }
}
