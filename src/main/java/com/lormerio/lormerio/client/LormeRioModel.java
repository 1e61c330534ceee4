package com.lormerio.lormerio.client;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/** A crossbow (stock, two limbs, string and bolt) whose blade slides out of the stock, front first (-z), as the limbs
 * fold back along it. */
public final class LormeRioModel extends Model<LormeRioRenderState> {
    // Limb yaw (radians): open as a crossbow, bent back by a full pull, folded as a blade.
    private static final float LIMB_OPEN = 0.25F;
    private static final float LIMB_PULL = 0.45F;
    private static final float LIMB_FOLDED = -1.45F;
    // Offsets along the stock: the string at rest and fully drawn, the blade stowed and out.
    private static final float STRING_REST_Z = -5.0F;
    private static final float STRING_DRAWN_Z = 1.0F;
    private static final float BLADE_STOWED_Z = 6.0F;
    private static final float BLADE_OUT_Z = -6.0F;

    private final ModelPart leftLimb;
    private final ModelPart rightLimb;
    private final ModelPart string;
    private final ModelPart bolt;
    private final ModelPart blade;

    public LormeRioModel(ModelPart root) {
        super(root);
        this.leftLimb = root.getChild("left_limb");
        this.rightLimb = root.getChild("right_limb");
        this.string = root.getChild("string");
        this.bolt = root.getChild("bolt");
        this.blade = root.getChild("blade");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("stock", CubeListBuilder.create().addBox(-1, -1, -6, 2, 2, 14), PartPose.ZERO);
        root.addOrReplaceChild("left_limb", CubeListBuilder.create().addBox(0, -0.5F, -0.5F, 7, 1, 1),
                PartPose.offset(1, 0, -5));
        root.addOrReplaceChild("right_limb", CubeListBuilder.create().addBox(-7, -0.5F, -0.5F, 7, 1, 1),
                PartPose.offset(-1, 0, -5));
        root.addOrReplaceChild("string", CubeListBuilder.create().addBox(-7, -0.25F, -0.25F, 14, 0.5F, 0.5F),
                PartPose.offset(0, 0, STRING_REST_Z));
        root.addOrReplaceChild("bolt", CubeListBuilder.create().addBox(-0.5F, -1.5F, -8, 1, 1, 9),
                PartPose.offset(0, 0, STRING_REST_Z));
        root.addOrReplaceChild("blade", CubeListBuilder.create().addBox(-1, -0.5F, -12, 2, 1, 12),
                PartPose.offset(0, 0, BLADE_STOWED_Z));
        return LayerDefinition.create(mesh, 64, 32);
    }

    @Override
    public void setupAnim(LormeRioRenderState state) {
        super.setupAnim(state);
        float limbYaw = Mth.lerp(state.blend, LIMB_OPEN - LIMB_PULL * state.pull, LIMB_FOLDED);
        leftLimb.yRot = limbYaw;
        rightLimb.yRot = -limbYaw;
        // The bolt rests on the string, which the pull draws back.
        string.z = Mth.lerp(state.pull, STRING_REST_Z, STRING_DRAWN_Z);
        bolt.z = string.z;
        blade.z = Mth.lerp(state.blend, BLADE_STOWED_Z, BLADE_OUT_Z);
        // The limbs and string are gone once it is all blade; the blade shows as soon as it slides out.
        leftLimb.visible = rightLimb.visible = string.visible = state.blend < 1.0F;
        bolt.visible = state.showBolt;
        blade.visible = state.blend > 0.0F;
    }
}
