// Stand-in for NeoForge.
package net.neoforged.neoforge.client.event;
import java.util.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.gui.*;

public class RegisterGuiLayersEvent extends Event {
    public final List<Identifier> order = new ArrayList<>(List.of(VanillaGuiLayers.HOTBAR, VanillaGuiLayers.SELECTED_ITEM_NAME, VanillaGuiLayers.CHAT));
    public final Map<Identifier, GuiLayer> layers = new HashMap<>();

    public void registerAbove(Identifier other, Identifier id, GuiLayer layer) {
        order.add(order.indexOf(other) + 1, id);
        layers.put(id, layer);
    }
}
