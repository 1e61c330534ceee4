// Stand-in for Minecraft.
package net.minecraft.client;
import net.minecraft.resources.*;

public class KeyMapping {
    private final String name;
    private int clickCount;

    /**
     * Ignores the key code and category, which Minecraft's KeyMapping stores.
     */
    public KeyMapping(String name, int keyCode, Category category) { this.name = name; }

    public String getName() { return name; }
    public void click() { clickCount++; }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public record Category(Identifier id) { }
}
