/*
 * Drives the whole toggle path: a key click, a client tick that sends the payload, and a server
 * tick that handles it for game.serverPlayer. Each press flips the server stack's melee flag and
 * plays the crossbow shot sound. The pitch is 0.7 when entering melee and 1.5 when leaving it.
 */
package com.lormerio.lormerio;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.lormerio.lormerio.item.*;
import net.minecraft.client.*;
import net.minecraft.client.player.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.fml.loading.*;
import org.junit.jupiter.api.*;

class ModeToggleTest {
    @Test
    void toggleKeyFlipsTheCrossbowHeldOnTheServer() {
        Launcher game = Launcher.boot(Dist.CLIENT);
        // The client player goes on the Minecraft singleton, where the keybind's tick listener
        // looks for it.
        LocalPlayer client = Minecraft.getInstance().player = new LocalPlayer(new Level(true));
        client.setItemInHand(MAIN_HAND, ModItems.BLADE_CROSSBOW.toStack());
        ServerLevel level = new ServerLevel();
        // The server player holds its own stack, and only this copy's flag is checked.
        ItemStack held = ModItems.BLADE_CROSSBOW.toStack();
        (game.serverPlayer = new Player(level)).setItemInHand(MAIN_HAND, held);
        KeyMapping key = game.keyMappings.mappings.get(0);
        Runnable press = () -> {
            key.click();
            game.clientTick();
            game.serverTick();
        };

        press.run();
        assertTrue(LormeRioItem.isMelee(held));
        assertEquals(SoundEvents.CROSSBOW_SHOOT, level.sounds.get(0).sound());
        assertEquals(0.7f, level.sounds.get(0).pitch());
        press.run();
        assertFalse(LormeRioItem.isMelee(held));
        assertEquals(1.5f, level.sounds.get(1).pitch());

        // Another item in the client's hand sends nothing; another in the server player's hand changes nothing.
        client.setItemInHand(MAIN_HAND, new ItemStack(Items.IRON_SWORD));
        press.run();
        client.setItemInHand(MAIN_HAND, ModItems.BLADE_CROSSBOW.toStack());
        game.serverPlayer.setItemInHand(MAIN_HAND, new ItemStack(Items.IRON_SWORD));
        press.run();
        assertFalse(LormeRioItem.isMelee(held));
        // There are still two sounds, because neither the third nor the fourth press flipped or
        // played anything.
        assertEquals(2, level.sounds.size());
    }
}
