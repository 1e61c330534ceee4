// Stand-in for NeoForge.
package net.neoforged.neoforge.network.event;
import java.util.*;
import net.minecraft.network.protocol.common.custom.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.network.registration.*;

public class RegisterPayloadHandlersEvent extends Event {
    public final Map<CustomPacketPayload.Type<?>, PayloadRegistrar.Registration<?>> toServer = new LinkedHashMap<>();

    /**
     * This stub ignores the version.
     */
    public PayloadRegistrar registrar(String version) { return new PayloadRegistrar(toServer); }
}
