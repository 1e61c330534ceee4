// Stand-in for Minecraft.
package net.minecraft.client.gui;
import java.util.*;

public class GuiGraphicsExtractor {
    public final List<Call> calls = new ArrayList<>();
    private final int width, height;

    public GuiGraphicsExtractor(int width, int height) { this.width = width; this.height = height; }

    public int guiWidth() { return width; }
    public int guiHeight() { return height; }
    /**
     * Each of these only records a Call and draws nothing, unlike the game's.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) { calls.add(new Call("fill", x1, y1, x2, y2, color)); }
    public void fillGradient(int x1, int y1, int x2, int y2, int from, int to) { calls.add(new Call("fillGradient", x1, y1, x2, y2, from, to)); }
    public void outline(int x, int y, int width, int height, int color) { calls.add(new Call("outline", x, y, width, height, color)); }

    public record Call(String name, int... args) { }
}
