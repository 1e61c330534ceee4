/*
 * Tests the Blade Crossbow's client side against a booted client launch. It covers the special
 * renderer's submissions and part poses, the morph timing between modes, the charge bar GUI layer
 * and the hand transform. Util.timeSource reads the now field, so each helper sets the clock in
 * milliseconds before drawing. charge ticks the local player while it uses the main-hand stack.
 */
package com.lormerio.lormerio.client;

import static org.junit.jupiter.api.Assertions.*;

import com.lormerio.lormerio.*;
import com.lormerio.lormerio.item.*;
import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.rendertype.*;
import net.minecraft.client.renderer.special.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.client.resources.model.sprite.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.fml.loading.*;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;

class ClientRenderingTest {
    private final Minecraft minecraft = Minecraft.getInstance();
    private long now;
    private Launcher game;
    private SpecialModelRenderer<LormeRioRenderState> renderer;
    private LocalPlayer player;
    private ItemStack stack;

    @BeforeEach
    @SuppressWarnings("unchecked")
    void boot() {
        game = Launcher.boot(Dist.CLIENT);
        renderer = (SpecialModelRenderer<LormeRioRenderState>) game.itemRenderers.get(ModItems.BLADE_CROSSBOW.getId());
        // The lambda reads now on every call, so assigning now moves the clock for the code under
        // test.
        Util.timeSource = () -> now;
        minecraft.player = player = new LocalPlayer(new Level(true));
        player.setItemInHand(InteractionHand.MAIN_HAND, stack = ModItems.BLADE_CROSSBOW.toStack());
        // The Minecraft singleton is shared by every test, so its screen and HUD flags are reset
        // here.
        minecraft.gui.screen = null;
        minecraft.gui.hud.hidden = false;
    }

    private void charge(int ticks) {
        player.startUsingItem(InteractionHand.MAIN_HAND);
        for (int i = 0; i < ticks; i++) {
            player.tick();
        }
    }

    private List<SubmitNodeCollector.Submission> submit(boolean glint) {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(renderer.extractArgument(stack), new PoseStack(), collector, 0, 0, glint, 0);
        return collector.submissions;
    }

    private Map<String, ModelPart.Snapshot> parts() {
        return submit(false).get(0).parts();
    }

    private float blend(long millis) {
        now = millis;
        // The model slides the blade from z 6 (stowed) to -6 (out) with the blend, so (6 - z) / 12
        // recovers the blend; z 0 gives 0.5.
        return (6 - parts().get("blade").pose().z()) / 12;
    }

    @Test
    void bakedRendererMorphsTheCrossbowIntoTheBlade() {
        List<SubmitNodeCollector.Submission> enchanted = submit(true);
        assertEquals(new SpriteId(TextureAtlas.LOCATION_ITEMS, Identifier.fromNamespaceAndPath("lormerio", "item/blade_crossbow")),
                enchanted.get(0).material());
        assertEquals(1, enchanted.get(1).order());
        // A glint adds a second submission at order 1 with the gold glint render type. Without it,
        // only the model is submitted.
        assertEquals("lormerio_gold_glint", ((RenderType) enchanted.get(1).material()).name());
        assertFalse(enchanted.get(0).parts().get("blade").visible() || enchanted.get(0).parts().get("bolt").visible());
        assertEquals(1, submit(false).size());
        LormeRioItem.setMelee(stack, true);
        assertEquals(0, blend(1000));
        // With the morph done by 280 ms, 70 ms is t = 0.25, and smoothstep 3t² - 2t³ gives the
        // asserted 0.15625. At 140 ms it gives 0.5.
        assertEquals(0.15625f, blend(1070), 1e-5);
        assertEquals(1, blend(1280));
        assertFalse(parts().get("string").visible());
        List<Float> z = new ArrayList<>();
        renderer.getExtents(corner -> z.add(corner.z()));
        assertEquals(0.5f, Collections.max(z), 1e-6);
    }

    @Test
    void morphWaitsForAFlipAndAFlipMidwayRestartsFromTheOtherEnd() {
        assertEquals(0, blend(5000));
        LormeRioItem.setMelee(stack, true);
        // Rendering at 5000 after the flip fixes where the morph starts, so it is halfway 140 ms
        // later.
        blend(5000);
        assertEquals(0.5f, blend(5140), 1e-5);
        LormeRioItem.setMelee(stack, false);
        // Flipping back midway jumps to full blade and runs back from there, reaching 0.5 again
        // 140 ms later.
        assertEquals(1, blend(5140));
        assertEquals(0.5f, blend(5280), 1e-5);
        ItemStack held = stack;
        LormeRioItem.setMelee(stack = ModItems.BLADE_CROSSBOW.toStack(), true);
        // A stack first seen already in melee mode renders fully as a blade. Drawing it leaves the
        // held stack's morph where it was.
        assertEquals(1, blend(5280));
        stack = held;
        assertEquals(0.5f, blend(5280), 1e-5);
    }

    @Test
    void boltShowsWhileTheCrossbowIsDrawn() {
        charge(1);
        assertTrue(parts().get("bolt").visible());
    }

    private List<int[]> barAt(long millis) {
        now = millis;
        GuiGraphicsExtractor gui = new GuiGraphicsExtractor(400, 300);
        // Draws the charge overlay on a 400 by 300 GUI and returns each recorded call's int
        // arguments.
        game.guiLayers.layers.get(Identifier.fromNamespaceAndPath("lormerio", "charge_overlay")).render(gui, null);
        return gui.calls.stream().map(GuiGraphicsExtractor.Call::args).toList();
    }

    @Test
    void chargeBarFillsWithThePullAndFadesAfterRelease() {
        charge(13);
        List<int[]> bar = barAt(0);
        assertArrayEquals(new int[] {278, 262, 382, 274, 0xD0181818}, bar.get(0));
        // 13 of 25 ticks fill 104 * 13 / 25 = 54.08 pixels, which rounds to 54, so the fill ends
        // at x 332.
        assertEquals(278 + Math.round(104 * 13 / 25f), bar.get(1)[2]);
        assertEquals(0xFF3C3C3C, bar.get(2)[4]);
        charge(12);
        assertEquals(0xFFFFE08A, barAt(0).get(2)[4]);
        player.stopUsingItem();
        assertEquals(0xD0181818, barAt(1000).get(0)[4]);
        assertEquals(0xD0181818, barAt(1200).get(0)[4]);
        // Alpha stays 0xD0 through 1200 ms and then fades. At 1350, halfway to 1500, it is 0xD0 /
        // 2 = 0x68.
        assertEquals(0x68181818, barAt(1350).get(0)[4]);
        assertTrue(barAt(1500).isEmpty());
    }

    @Test
    void noBarInMeleeModeWithAScreenOpenOrTheHudHidden() {
        charge(5);
        LormeRioItem.setMelee(stack, true);
        assertTrue(barAt(0).isEmpty());
        LormeRioItem.setMelee(stack, false);
        minecraft.gui.screen = new Screen();
        assertTrue(barAt(0).isEmpty());
        minecraft.gui.screen = null;
        minecraft.gui.hud.hidden = true;
        assertTrue(barAt(0).isEmpty());
    }

    private Matrix4f hand(ItemStack item, long millis, float swing, boolean replaces) {
        now = millis;
        PoseStack pose = new PoseStack();
        // The crossbow's registered extension is used whatever item is passed. Its return value
        // says whether it replaced the default hand transform.
        assertEquals(replaces, game.clientExtensions.items.get(stack.getItem())
                .applyForgeHandTransform(pose, new PlayerRenderState(), HumanoidArm.RIGHT, item, 0, 0, swing));
        return pose.last().pose();
    }

    private static float yaw(Matrix4f pose) {
        return (float) Math.toDegrees(pose.getEulerAnglesZYX(new Vector3f()).y);
    }

    private float yawAt(long millis) {
        return yaw(hand(stack, millis, 0, false));
    }

    @Test
    void chargingRaisesTheCrossbowReleaseLowersItAndASwingThrustsTheBlade() {
        charge(1);
        assertEquals(0, yawAt(0), 1e-3);
        // The yaw rises from 0 to 55 degrees over 180 ms, timed from the first render while
        // charging. After release, it falls back over 300 ms from the first render after release.
        assertEquals(27.5f, yawAt(90), 1e-3);
        assertEquals(55, yawAt(180), 1e-3);
        player.stopUsingItem();
        assertEquals(55, yawAt(1000), 1e-3);
        assertEquals(27.5f, yawAt(1150), 1e-3);
        assertEquals(0, yawAt(1300), 1e-3);
        LormeRioItem.setMelee(stack, true);
        Matrix4f thrust = hand(stack, 0, 0.42f, true);
        assertEquals(55, yaw(thrust), 1e-3);
        assertEquals(-0.72f - 0.351f - 0.45f, thrust.m32(), 1e-5);
        assertEquals(45, yaw(hand(stack, 0, 1, true)), 1e-3);
        assertEquals(new Matrix4f(), hand(new ItemStack(Items.IRON_SWORD), 0, 0.42f, false));
    }

    @Test
    void aShotPausesTheAimForTheRecoil() {
        charge(25);
        // This render at 0 ms starts the raise, so the crossbow is fully up by 180 ms.
        yawAt(0);
        assertEquals(55, yawAt(180), 1e-3);
        // The shot drops the pull: the crossbow lowers for 11/20 s less the 0.18 s raise, then rises again.
        charge(1);
        assertEquals(55, yawAt(200), 1e-3);
        assertEquals(27.5f, yawAt(350), 1e-3);
        assertEquals(27.5f, yawAt(700), 1e-3);
        assertEquals(41.25f, yawAt(790), 1e-3);
    }
}
