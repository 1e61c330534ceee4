/*
 * Declares the mod's item data component types in a deferred register keyed by the mod id;
 * register binds that register to the mod event bus, which must happen before any holder such as
 * BLADE_MELEE is read.
 */
package com.lormerio.lormerio;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModDataComponents {
    public static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, LormeRio.MODID);

    /** Present in melee mode; saved with the stack and synced to the client, where the renderer reads it. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> BLADE_MELEE =
            DATA_COMPONENTS.registerComponentType("blade_melee",
                    builder -> builder.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));

    private ModDataComponents() {
    }

    /**
     * NeoForge throws if a deferred register is bound to a bus a second time, so call this once
     * from mod setup.
     */
    public static void register(IEventBus modEventBus) {
        DATA_COMPONENTS.register(modEventBus);
    }
}
