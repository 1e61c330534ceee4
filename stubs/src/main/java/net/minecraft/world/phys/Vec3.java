// Stand-in for Minecraft.
package net.minecraft.world.phys;
import org.joml.*;

public class Vec3 {
    public final double x, y, z;

    public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public Vector3f toVector3f() { return new Vector3f((float) x, (float) y, (float) z); }
}
