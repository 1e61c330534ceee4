// Stand-in for Minecraft.
package net.minecraft.world.entity.projectile.arrow;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class Arrow extends Entity {
    private double baseDamage = 2.0;
    private boolean critArrow;

    /**
     * Owner, pickup item and weapon are ignored, while the game's arrow keeps them.
     */
    public Arrow(Level level, LivingEntity owner, ItemStack pickupItem, ItemStack weapon) { super(level); }

    public double getBaseDamage() { return baseDamage; }
    public void setBaseDamage(double baseDamage) { this.baseDamage = baseDamage; }
    public boolean isCritArrow() { return critArrow; }
    public void setCritArrow(boolean critArrow) { this.critArrow = critArrow; }

    /** Motion along the direction at the velocity; the stand-in leaves out the inaccuracy's random spread. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        double scale = velocity / Math.sqrt(x * x + y * y + z * z);
        setDeltaMovement(new Vec3(x * scale, y * scale, z * scale));
    }
}
