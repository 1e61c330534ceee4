// Stand-in for Minecraft.
package net.minecraft.world.item;
import net.minecraft.resources.*;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = tab("tools_and_utilities"), COMBAT = tab("combat");

    private static ResourceKey<CreativeModeTab> tab(String name) { return new ResourceKey<>(Identifier.withDefaultNamespace(name)); }
}
