// Stand-in for Minecraft.
package net.minecraft.core.registries;
import net.minecraft.core.component.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public final class Registries {
    public static final ResourceKey<Item> ITEM = new ResourceKey<>(Identifier.withDefaultNamespace("item"));
    public static final ResourceKey<DataComponentType<?>> DATA_COMPONENT_TYPE =
            new ResourceKey<>(Identifier.withDefaultNamespace("data_component_type"));
}
