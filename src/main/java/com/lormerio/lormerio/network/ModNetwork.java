package com.lormerio.lormerio.network;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/** Registers the mod's payloads, wired via {@link #register}. */
public final class ModNetwork {
    private ModNetwork() {
    }

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(ModNetwork::onRegisterPayloadHandlers);
    }

    private static void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        // The toggle key's packet goes from the client to the server only.
        event.registrar("1").playToServer(
                ToggleBladeModePayload.TYPE, ToggleBladeModePayload.CODEC, ToggleBladeModePayload::handle);
    }
}
