package com.lormerio.lormerio.network;

import com.lormerio.lormerio.item.LormeRioItem;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client → Server packet sent to toggle the mode of a held
 * Blade Crossbow. No data is needed — the server reads the player's
 * current held item directly.
 */
public record ToggleBladeModePayload() implements CustomPacketPayload {

    // Reused instance — no fields, so every instance is identical.
    public static final ToggleBladeModePayload INSTANCE = new ToggleBladeModePayload();

    /**
     * Both sides route the packet by this id, so client and server must register the same
     * namespace and path.
     */
    public static final Type<ToggleBladeModePayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("lormerio", "toggle_blade_mode"));

    // unit() = "no bytes on the wire" — the packet has no fields.
    public static final StreamCodec<RegistryFriendlyByteBuf, ToggleBladeModePayload> CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        // Returns the shared TYPE, so every instance maps to the same registered channel.
        return TYPE;
    }

    // Server-side handler.
    // IMPORTANT: call toggleMode via context.enqueueWork so we're back on the
    // server thread before touching world state.
    public static void handle(ToggleBladeModePayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The sender is the only input: the packet carries nothing, so whose crossbow toggles
            // depends solely on which connection it arrived on.
            Player player = context.player();
            ItemStack held = player.getMainHandItem();

            // Ignore unless a Blade Crossbow is in the main hand.
            if (held.getItem() instanceof LormeRioItem) {
                LormeRioItem.toggleMode(player, held);
            }
        });
    }
}
