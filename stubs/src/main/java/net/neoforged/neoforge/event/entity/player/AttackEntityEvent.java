// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity.player;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.bus.api.*;

public class AttackEntityEvent extends PlayerEvent implements ICancellableEvent {
    /**
     * This stub drops the target, unlike NeoForge, which exposes it through getTarget.
     */
    public AttackEntityEvent(Player player, Entity target) { super(player); }
}
