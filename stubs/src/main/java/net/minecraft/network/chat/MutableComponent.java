// Stand-in for Minecraft.
package net.minecraft.network.chat;
import net.minecraft.*;
import net.minecraft.locale.*;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;

    MutableComponent(String text, boolean translatable) { this.text = text; this.translatable = translatable; }

    /**
     * Ignores the style, which the game's component applies.
     */
    public MutableComponent withStyle(ChatFormatting style) { return this; }
    public String getString() { return translatable ? Language.getOrDefault(text) : text; }
}
