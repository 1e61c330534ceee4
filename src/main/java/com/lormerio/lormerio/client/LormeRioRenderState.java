package com.lormerio.lormerio.client;

/**
 * Render data for the blade crossbow: mode, pull, blend between modes and bolt visibility.
 */
public final class LormeRioRenderState {
    public final boolean melee;
    public final float pull;
    public float blend;
    public boolean showBolt;
    public boolean held;

    public LormeRioRenderState(boolean melee, float pull) {
        this.melee = melee;
        this.pull = pull;
        // Blend starts fully at the current mode, 1 for melee and 0 for ranged. Callers may change
        // blend and showBolt afterwards.
        this.blend = melee ? 1.0F : 0.0F;
    }
}
