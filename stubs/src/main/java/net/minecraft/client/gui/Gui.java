// Stand-in for Minecraft.
package net.minecraft.client.gui;
import net.minecraft.client.gui.screens.*;

public class Gui {
    public Screen screen;
    public final Hud hud = new Hud();

    public Screen screen() { return screen; }

    public static class Hud {
        public boolean hidden;

        public boolean isHidden() { return hidden; }
    }
}
