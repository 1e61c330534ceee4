/*
 * GUI layer that draws a horizontal charge bar at the bottom right while the blade crossbow is
 * drawn in ranged mode. Each frame, render checks the player, screen and HUD state and the held
 * item, and calls reset whenever any check fails. While charging it stores the current pull. After
 * release it keeps drawing that last value at full alpha for the hold time, then fades it out,
 * timing the fade in wall-clock milliseconds. The three instance fields carry this state from one
 * frame to the next.
 */
package com.lormerio.lormerio.client;

import com.lormerio.lormerio.item.LormeRioItem;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.gui.GuiLayer;

/**
 * Draws a charge bar when holding Blade Crossbow in ranged mode.
 * Bottom-right; after release it stays for 0.2 seconds, then fades over 0.3 seconds.
 */
public final class LormeRioChargeOverlay implements GuiLayer {
    private static final int BAR_WIDTH = 104;
    private static final int BAR_HEIGHT = 12;
    private static final int MARGIN_RIGHT = 18;
    private static final int MARGIN_BOTTOM = 26;

    private static final float HOLD_SECONDS = 0.2F;
    private static final float FADE_SECONDS = 0.3F;

    private static final int TRACK_COLOR = 0xD0181818;
    private static final int BORDER_COLOR = 0xFF3C3C3C;
    private static final int READY_BORDER_COLOR = 0xFFFFE08A;

    /**
     * visible is set only once charging has been seen, shownProgress keeps the last pull for the
     * fade, and releaseMillis is -1 until the first frame after release.
     */
    private boolean visible;
    private float shownProgress;
    private long releaseMillis = -1L;

    @Override
    public void render(GuiGraphicsExtractor gui, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        // Any open screen, hidden HUD or missing player resets the state, so a later draw starts
        // fresh instead of resuming an old fade.
        if (player == null || mc.gui.screen() != null || mc.gui.hud.isHidden()) {
            reset();
            return;
        }

        ItemStack stack = player.getMainHandItem();
        if (!(stack.getItem() instanceof LormeRioItem) || LormeRioItem.isMelee(stack)) {
            reset();
            return;
        }

        // Charging counts only when the main hand is in use and the used item is the same item as
        // the held stack.
        boolean charging = player.isUsingItem()
                && player.getUsedItemHand() == InteractionHand.MAIN_HAND
                && player.getUseItem().getItem() == stack.getItem();
        long now = Util.getMillis();

        float alpha;
        if (charging) {
            visible = true;
            releaseMillis = -1L;
            shownProgress = pull(stack, player);
            alpha = 1.0F;
        } else {
            // Without a charge since the last reset, there is nothing to fade.
            if (!visible) {
                return;
            }
            if (releaseMillis < 0L) {
                releaseMillis = now; // start fade on the first frame after release
            }
            // Worked numbers: at 0.1 s the clamp gives 0 and alpha stays 1. At 0.35 s, (0.35 -
            // 0.2) / 0.3 = 0.5, so alpha is 0.5. At 0.5 s the state resets.
            float elapsed = (now - releaseMillis) / 1000.0F;
            if (elapsed >= HOLD_SECONDS + FADE_SECONDS) {
                reset();
                return;
            }
            alpha = 1.0F - Mth.clamp((elapsed - HOLD_SECONDS) / FADE_SECONDS, 0.0F, 1.0F);
        }

        draw(gui, shownProgress, alpha);
    }

    private static void draw(GuiGraphicsExtractor gui, float progress, float alpha) {
        // The bar is anchored to the bottom-right: with a GUI width of 480, x = 480 - 18 - 104 =
        // 358.
        int x = gui.guiWidth() - MARGIN_RIGHT - BAR_WIDTH;
        int y = gui.guiHeight() - MARGIN_BOTTOM - BAR_HEIGHT;

        gui.fill(x, y, x + BAR_WIDTH, y + BAR_HEIGHT, withAlpha(TRACK_COLOR, alpha));

        // Progress maps to whole pixels: 0.5 fills 52 of 104, and out-of-range progress is clamped
        // to the bar width.
        int filled = Mth.clamp(Math.round(BAR_WIDTH * progress), 0, BAR_WIDTH);
        if (filled > 0) {
            // Hue grows with progress, and a brighter, less saturated variant forms the top of the
            // gradient. Both colours are forced fully opaque before withAlpha scales them.
            int base = Mth.hsvToRgb(progress * 0.14F, 0.85F, 0.95F) | 0xFF000000;
            int bright = Mth.hsvToRgb(progress * 0.14F, 0.55F, 1.00F) | 0xFF000000;
            gui.fillGradient(x, y, x + filled, y + BAR_HEIGHT,
                    withAlpha(bright, alpha), withAlpha(base, alpha));
        }

        // The border switches colour only once progress reaches 1.
        int border = progress >= 1.0F ? READY_BORDER_COLOR : BORDER_COLOR;
        gui.outline(x, y, BAR_WIDTH, BAR_HEIGHT, withAlpha(border, alpha));
    }

    /**
     * Current draw progress of the held crossbow, as shown by the renderer.
     */
    private static float pull(ItemStack stack, LocalPlayer player) {
        return LormeRioItem.displayPull(stack, player);
    }

    private static int withAlpha(int color, float alpha) {
        // The colour's own alpha byte is scaled rather than replaced: 0xFF at alpha 0.5 becomes
        // 127, while the RGB bits are kept unchanged.
        int a = (int) (((color >>> 24) & 0xFF) * alpha);
        return (a << 24) | (color & 0x00FFFFFF);
    }

    private void reset() {
        visible = false;
        shownProgress = 0.0F;
        releaseMillis = -1L;
    }
}
