// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class DeferredItem<T extends Item> extends DeferredHolder<Item, T> implements ItemLike {
    DeferredItem(Identifier id, Function<Identifier, ? extends T> factory) { super(id, factory); }

    public Item asItem() { return get(); }
    public ItemStack toStack() { return new ItemStack(get()); }
}
