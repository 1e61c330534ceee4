// Stand-in for Minecraft.
package net.minecraft.client.model.geom;
import com.mojang.blaze3d.vertex.*;
import java.util.*;
import java.util.function.*;
import org.joml.*;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

    /**
     * A missing child throws NullPointerException here, while Minecraft's ModelPart throws
     * NoSuchElementException.
     */
    public ModelPart getChild(String name) { return Objects.requireNonNull(children.get(name), name); }
    public PartPose storePose() { return new PartPose(x, y, z, xRot, yRot, zRot); }
    public void setInitialPose(PartPose pose) { initialPose = pose; }
    public void resetPose() { loadPose(initialPose); }

    public void loadPose(PartPose pose) {
        x = pose.x(); y = pose.y(); z = pose.z();
        xRot = pose.xRot(); yRot = pose.yRot(); zRot = pose.zRot();
    }

    public List<ModelPart> getAllParts() {
        List<ModelPart> parts = new ArrayList<>(List.of(this));
        children.values().forEach(child -> parts.addAll(child.getAllParts()));
        return parts;
    }

    public void getExtentsForGui(PoseStack poseStack, Consumer<Vector3fc> output) { extents(poseStack.last().pose(), output); }

    private void extents(Matrix4fc parent, Consumer<Vector3fc> output) {
        // Applies no per-part scale, which Minecraft's ModelPart also multiplies in.
        Matrix4f pose = new Matrix4f(parent).translate(x / 16.0F, y / 16.0F, z / 16.0F).rotateZYX(zRot, yRot, xRot);
        for (Cube cube : cubes) {
            for (int corner = 0; corner < 8; corner++) {
                output.accept(pose.transformPosition(new Vector3f((corner & 1) == 0 ? cube.minX() : cube.maxX(),
                        (corner & 2) == 0 ? cube.minY() : cube.maxY(), (corner & 4) == 0 ? cube.minZ() : cube.maxZ()).div(16.0F)));
            }
        }
        children.values().forEach(child -> child.extents(pose, output));
    }

    /** The stand-in's record of this part and those under it, by name. */
    public void snapshot(String name, Map<String, Snapshot> parts) {
        parts.put(name, new Snapshot(storePose(), visible));
        children.forEach((childName, child) -> child.snapshot(childName, parts));
    }

    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) { }

    public record Snapshot(PartPose pose, boolean visible) { }
}
