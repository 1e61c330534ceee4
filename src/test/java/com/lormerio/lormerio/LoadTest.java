/*
 * Boots a client launch and a dedicated-server launch and checks what the mod registers in each.
 * This covers the item, data component, payload, key mapping, client item extension, special model
 * type, GUI layer and creative tab entries. It also checks the server stack's name and lore.
 */
package com.lormerio.lormerio;

import static org.junit.jupiter.api.Assertions.*;

import com.lormerio.lormerio.network.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.core.component.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.client.gui.*;
import org.junit.jupiter.api.*;

class LoadTest {
    static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("lormerio", path);
    }

    @Test
    void clientBootRegistersTheModAndOffersTheCrossbowInCombatAlone() {
        Launcher game = Launcher.boot(Dist.CLIENT);
        // Copying the key sets into lists makes each check demand exactly one registered entry.
        assertEquals(List.of(id("blade_crossbow")), List.copyOf(game.items.registered.keySet()));
        assertEquals(List.of(id("blade_melee")), List.copyOf(game.dataComponents.registered.keySet()));
        assertEquals(List.of(ToggleBladeModePayload.TYPE), List.copyOf(game.payloads.toServer.keySet()));
        assertEquals(List.of("key.lormerio.toggle_mode"), game.keyMappings.mappings.stream().map(KeyMapping::getName).toList());
        assertTrue(game.clientExtensions.items.containsKey(ModItems.BLADE_CROSSBOW.get()));
        assertEquals(List.of(id("blade_crossbow")), List.copyOf(game.specialModelTypes.codecs.keySet()));
        List<Identifier> layers = game.guiLayers.order;
        // The charge overlay must sit directly after the selected item name layer.
        assertEquals(layers.indexOf(VanillaGuiLayers.SELECTED_ITEM_NAME) + 1, layers.indexOf(id("charge_overlay")));
        // Only the Combat tab lists the crossbow; every other tab must stay empty.
        game.creativeTabs.forEach(tab -> assertEquals(tab.getTabKey() == CreativeModeTabs.COMBAT ? List.of(ModItems.BLADE_CROSSBOW.get())
                : List.of(), tab.entries.stream().map(ItemStack::getItem).toList()));
    }

    @Test
    void serverBootLeavesOutTheClientRegistrationsAndTheItemReadsItsText() {
        Launcher game = Launcher.boot(Dist.DEDICATED_SERVER);
        assertEquals(List.of(id("blade_crossbow")), List.copyOf(game.items.registered.keySet()));
        // A dedicated server gets no key mapping, client item extension or item renderer.
        assertTrue(game.keyMappings.mappings.isEmpty() && game.clientExtensions.items.isEmpty() && game.itemRenderers.isEmpty());
        assertFalse(game.guiLayers.order.contains(id("charge_overlay")));
        ItemStack stack = ModItems.BLADE_CROSSBOW.toStack();
        assertEquals("Blade Crossbow", stack.getHoverName().getString());
        List<String> lore = stack.get(DataComponents.LORE).lines().stream().map(Component::getString).toList();
        assertEquals(4, lore.size());
        // A line starting with "item." would be an untranslated key instead of resolved text.
        lore.forEach(line -> assertFalse(line.startsWith("item."), line));
    }
}
