// Stand-in for Minecraft.
package net.minecraft.sounds;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public final class SoundEvents {
    public static final SoundEvent CROSSBOW_SHOOT = sound("shoot");
    public static final Holder<SoundEvent> CROSSBOW_LOADING_START = Holder.direct(sound("loading_start")),
            CROSSBOW_LOADING_MIDDLE = Holder.direct(sound("loading_middle")), CROSSBOW_LOADING_END = Holder.direct(sound("loading_end"));

    private static SoundEvent sound(String name) { return new SoundEvent(Identifier.withDefaultNamespace("item.crossbow." + name)); }
}
