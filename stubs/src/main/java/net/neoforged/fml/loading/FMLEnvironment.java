// Stand-in for FML.
package net.neoforged.fml.loading;
import net.neoforged.api.distmarker.*;

public final class FMLEnvironment {
    /**
     * Starts as CLIENT instead of the side the loader detects.
     */
    static Dist dist = Dist.CLIENT;

    public static Dist getDist() { return dist; }
}
