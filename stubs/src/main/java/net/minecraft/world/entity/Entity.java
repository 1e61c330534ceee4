// Stand-in for Minecraft.
package net.minecraft.world.entity;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private final Level level;
    private double x, y, z;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    public float xRot, yRot;

    protected Entity(Level level) { this.level = level; }

    public Level level() { return level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    /**
     * Ignores partialTick, while the game interpolates the rotation between ticks.
     */
    public Vec3 getViewVector(float partialTick) { return viewVector(xRot, yRot); }
    public Vec3 getUpVector(float partialTick) { return viewVector(xRot - 90.0F, yRot); }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    private static Vec3 viewVector(float xRot, float yRot) {
        double pitch = xRot * Mth.DEG_TO_RAD, yaw = -yRot * Mth.DEG_TO_RAD;
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
}
