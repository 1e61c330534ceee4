/*
 * Renders the blade crossbow item through the special-model system. extractArgument reads the
 * stack's melee component and, during the local player's use, the charge pull into a
 * LormeRioRenderState. submit turns the mode into a crossbow-to-blade blend and queues a textured
 * pass plus an optional gold glint pass. Unbaked is decoded from item model data by MAP_CODEC and
 * bakes a renderer with its own model and an item-atlas sprite. The morph fields belong to the
 * renderer instance, so every stack it draws shares them, but only the main-hand stack advances
 * them.
 */
package com.lormerio.lormerio.client;

import com.lormerio.lormerio.ModDataComponents;
import com.lormerio.lormerio.item.LormeRioItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.TextureTransform;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.sprite.SpriteGetter;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3fc;

/** Bridges {@link LormeRioModel} into the item special-model system and blends between the crossbow
 * and blade shapes over the morph. */
public final class LormeRioSpecialRenderer implements SpecialModelRenderer<LormeRioRenderState> {
    /**
     * The morph length in seconds, so advanceMorph divides elapsed time by 280 ms.
     */
    private static final float MORPH_SECONDS = 0.28f;

    /** Enchant glint pass drawn with a gold glint texture. */
    private static final RenderType GOLD_GLINT = RenderType.create(
            "lormerio_gold_glint",
            RenderSetup.builder(RenderPipelines.GLINT)
                    .withTexture("Sampler0", Identifier.fromNamespaceAndPath("lormerio", "textures/misc/gold_glint_item.png"))
                    .setTextureTransform(TextureTransform.GLINT_TEXTURING)
                    .createRenderSetup());

    private final LormeRioModel model;
    private final SpriteGetter sprites;
    private final SpriteId sprite;

    /**
     * One morph state per renderer instance, driven only by the stack in the player's main hand.
     */
    private boolean lastMelee;
    /**
     * Stays -1 until the first mode change, and while it is -1 advanceMorph returns the target
     * directly, so a stack first seen in crossbow mode shows no animation.
     */
    private long lastChangeMillis = -1;

    public LormeRioSpecialRenderer(LormeRioModel model, SpriteGetter sprites, SpriteId sprite) {
        this.model = model;
        this.sprites = sprites;
        this.sprite = sprite;
    }

    @Override
    public LormeRioRenderState extractArgument(ItemStack stack) {
        // Only the component's presence counts, not its value, the same test isMelee uses.
        boolean melee = stack.has(ModDataComponents.BLADE_MELEE.get());
        // In melee mode the pull is forced to 0 without asking the player for it.
        LormeRioRenderState state = new LormeRioRenderState(melee, melee ? 0f : currentPull(stack));
        // The bolt shows while the crossbow is drawn.
        state.showBolt = state.pull > 0f;
        // Only the main-hand stack, the one the toggle flips, morphs; others keep their shape.
        Player player = Minecraft.getInstance().player;
        // This is a reference comparison: only the exact stack object in the main hand counts, not
        // an equal copy.
        state.held = player != null && player.getMainHandItem() == stack;
        return state;
    }

    private static float currentPull(ItemStack stack) {
        Player player = Minecraft.getInstance().player;
        // The check compares items, not stacks, so any stack of this item shows the pull while the
        // player is using one.
        if (player != null && player.isUsingItem() && player.getUseItem().getItem() == stack.getItem()) {
            return LormeRioItem.displayPull(stack, player);
        }
        return 0f;
    }

    @Override
    public void submit(LormeRioRenderState state, PoseStack poseStack, SubmitNodeCollector queue,
                       int light, int overlay, boolean glint, int outlineColor) {
        // Unheld stacks skip advanceMorph, so rendering them neither flips lastMelee nor restarts
        // the timer, and they keep the state's own blend.
        if (state.held) {
            state.blend = advanceMorph(state.melee);
        }
        queue.order(0).submitModel(model, state, poseStack, light, overlay, -1, sprite, sprites, outlineColor);
        if (glint) {
            // Order 1 draws the glint after the order-0 base pass, over the same geometry.
            queue.order(1).submitModel(model, state, poseStack, GOLD_GLINT, light, overlay, outlineColor);
        }
    }

    /** Smooth 0->1 (crossbow to blade) blend, restarting the transition when the mode flips. */
    private float advanceMorph(boolean melee) {
        long now = Util.getMillis();
        // For example, on the first call in melee mode melee differs from the initial false, so
        // the timestamp is set and the blend animates from 0 to 1.
        if (melee != lastMelee || lastChangeMillis < 0) {
            if (melee != lastMelee) {
                lastChangeMillis = now;
            }
            lastMelee = melee;
        }
        float target = melee ? 1f : 0f;
        float start = 1f - target;
        if (lastChangeMillis < 0) {
            return target;
        }
        // For example, 140 ms after a flip, t = 140 / 280 = 0.5.
        float t = Mth.clamp((now - lastChangeMillis) / (MORPH_SECONDS * 1000f), 0f, 1f);
        // Smoothstep easing: t = 0.25 gives 0.0625 * 2.5 = 0.15625, and t = 0.5 gives 0.5.
        float eased = t * t * (3f - 2f * t);
        // Start is always the opposite mode's end, so a flip during a transition begins again from
        // 0 or 1 rather than from the current blend.
        return Mth.lerp(eased, start, target);
    }

    @Override
    public void getExtents(Consumer<Vector3fc> consumer) {
        // Extents come from the model root under an identity pose, whatever the render state is.
        model.root().getExtentsForGui(new PoseStack(), consumer);
    }

    public record Unbaked(Identifier texture) implements SpecialModelRenderer.Unbaked<LormeRioRenderState> {
        public static final MapCodec<Unbaked> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Identifier.CODEC.fieldOf("texture").forGetter(Unbaked::texture)
        ).apply(instance, Unbaked::new));

        @Override
        public SpecialModelRenderer<LormeRioRenderState> bake(SpecialModelRenderer.BakingContext context) {
            // The texture id is looked up on the item atlas.
            SpriteId sprite = new SpriteId(TextureAtlas.LOCATION_ITEMS, texture);
            // Each bake builds a new model and renderer, so morph timing is kept per baked
            // renderer.
            LormeRioModel model = new LormeRioModel(LormeRioModel.createBodyLayer().bakeRoot());
            return new LormeRioSpecialRenderer(model, context.sprites(), sprite);
        }

        @Override
        public MapCodec<? extends SpecialModelRenderer.Unbaked<LormeRioRenderState>> type() {
            return MAP_CODEC;
        }
    }
}
