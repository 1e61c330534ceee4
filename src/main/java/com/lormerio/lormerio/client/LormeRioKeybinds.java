/*
 * Registers one key mapping through the mod bus and a tick listener on the game bus. After each
 * client tick, the listener drains every press queued since the last tick. For each press, it
 * sends the singleton toggle payload if the local player holds a LormeRioItem in the main hand.
 */
package com.lormerio.lormerio.client;

import com.lormerio.lormerio.item.LormeRioItem;
import com.lormerio.lormerio.network.ToggleBladeModePayload;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.common.NeoForge;

/** The mode toggle key: each press with a Blade Crossbow in the main hand asks the server to flip its mode. */
public final class LormeRioKeybinds {
    public static final KeyMapping TOGGLE_MODE = new KeyMapping("key.lormerio.toggle_mode", InputConstants.KEY_V,
            new KeyMapping.Category(Identifier.fromNamespaceAndPath("lormerio", "blade_crossbow")));

    private LormeRioKeybinds() {
    }

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(LormeRioKeybinds::onRegisterKeyMappings);
        // ClientTickEvent is a game event, so its listener goes on NeoForge.EVENT_BUS and not on
        // the mod bus.
        NeoForge.EVENT_BUS.addListener(LormeRioKeybinds::onClientTick);
    }

    private static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(TOGGLE_MODE);
    }

    private static void onClientTick(ClientTickEvent.Post event) {
        // The loop consumes every click queued this tick, so two quick presses send two payloads.
        // A press made with no player, or with another item, is consumed and dropped.
        while (TOGGLE_MODE.consumeClick()) {
            LocalPlayer player = Minecraft.getInstance().player;
            if (player != null && player.getMainHandItem().getItem() instanceof LormeRioItem) {
                ClientPacketDistributor.sendToServer(ToggleBladeModePayload.INSTANCE);
            }
        }
    }
}
