// Stand-in for NeoForge.
package net.neoforged.neoforge.client.network;
import net.minecraft.network.protocol.common.custom.*;
import net.neoforged.fml.loading.*;

public final class ClientPacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) { Launcher.current().sendToServer(payload); }
}
