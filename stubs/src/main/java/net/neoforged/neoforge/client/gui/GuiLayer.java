// Stand-in for NeoForge.
package net.neoforged.neoforge.client.gui;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;

public interface GuiLayer {
    void render(GuiGraphicsExtractor gui, DeltaTracker deltaTracker);
}
