/*
 * Hooks the mod's client-side pieces onto the mod event bus: keybinds, the special model renderer
 * type for the blade crossbow, client item extensions for that item, and a charge overlay GUI
 * layer. Only listeners are added here, and each handles one registration event when the bus posts
 * it later.
 */
package com.lormerio.lormerio.client;

import com.lormerio.lormerio.ModItems;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterSpecialModelRendererEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/** Client-only registrations, wired via {@link #register}. */
public final class ClientSetup {
    private ClientSetup() {
    }

    /**
     * Must be given the mod event bus before its registration events fire, or the listeners never
     * run.
     */
    public static void register(IEventBus modEventBus) {
        LormeRioKeybinds.register(modEventBus);
        modEventBus.addListener(ClientSetup::onRegisterSpecialModelRenderers);
        modEventBus.addListener(ClientSetup::onRegisterClientExtensions);
        modEventBus.addListener(ClientSetup::onRegisterGuiLayers);
    }

    private static void onRegisterSpecialModelRenderers(RegisterSpecialModelRendererEvent event) {
        // Item model files select this renderer by this type id, and MAP_CODEC decodes their
        // texture field.
        event.register(Identifier.fromNamespaceAndPath("lormerio", "blade_crossbow"), LormeRioSpecialRenderer.Unbaked.MAP_CODEC);
    }

    private static void onRegisterClientExtensions(RegisterClientExtensionsEvent event) {
        event.registerItem(new LormeRioClientExtensions(), ModItems.BLADE_CROSSBOW.get());
    }

    private static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // Placed above the selected item name layer so the charge overlay draws on top of it.
        event.registerAbove(
                VanillaGuiLayers.SELECTED_ITEM_NAME,
                Identifier.fromNamespaceAndPath("lormerio", "charge_overlay"),
                new LormeRioChargeOverlay());
    }
}
