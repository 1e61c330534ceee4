// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;
import org.joml.*;

public class PoseStack {
    private final Pose pose = new Pose(new Matrix4f());

    public void translate(float x, float y, float z) { pose.pose().translate(x, y, z); }
    public void mulPose(Matrix4fc matrix) { pose.pose().mul(matrix); }
    public Pose last() { return pose; }

    /**
     * Unlike Minecraft's, holds no normal matrix.
     */
    public record Pose(Matrix4f pose) { }
}
