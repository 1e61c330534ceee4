// Stand-in for Minecraft.
package net.minecraft.client.renderer;
import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.rendertype.*;
import net.minecraft.client.resources.model.sprite.*;

/** Draws nothing: each model submitted is posed from its state, as the game does before drawing, and recorded with
 * its order, its sprite or render type, and its parts' poses and visibility. */
public class SubmitNodeCollector {
    public final List<Submission> submissions = new ArrayList<>();
    private int order;

    public SubmitNodeCollector order(int order) { this.order = order; return this; }

    public <S> void submitModel(Model<S> model, S state, PoseStack poseStack, int light, int overlay, int tint, SpriteId sprite,
                                SpriteGetter sprites, int outlineColor) {
        record(model, state, sprite);
    }

    public <S> void submitModel(Model<S> model, S state, PoseStack poseStack, RenderType renderType, int light, int overlay,
                                int outlineColor) {
        record(model, state, renderType);
    }

    private <S> void record(Model<S> model, S state, Object material) {
        model.setupAnim(state);
        Map<String, ModelPart.Snapshot> parts = new LinkedHashMap<>();
        model.root().snapshot("root", parts);
        submissions.add(new Submission(order, material, parts));
    }

    public record Submission(int order, Object material, Map<String, ModelPart.Snapshot> parts) { }
}
