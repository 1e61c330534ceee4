// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;

public class DeferredRegister<T> {
    private final ResourceKey<T> registryKey;
    private final String namespace;
    private final List<DeferredHolder<T, ? extends T>> entries = new ArrayList<>();

    protected DeferredRegister(ResourceKey<T> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static Items createItems(String modid) { return new Items(modid); }

    public static DataComponents createDataComponents(ResourceKey<DataComponentType<?>> registryKey, String modid) {
        return new DataComponents(registryKey, modid);
    }

    public void register(IEventBus bus) {
        bus.addListener((RegisterEvent event) -> entries.forEach(holder -> event.register(registryKey, holder.getId(), holder::bind)));
    }

    /**
     * This stub keeps a repeated name as a separate entry, while NeoForge rejects a duplicate
     * registration.
     */
    protected <H extends DeferredHolder<T, ? extends T>> H add(String name, Function<Identifier, H> holder) {
        H entry = holder.apply(Identifier.fromNamespaceAndPath(namespace, name));
        entries.add(entry);
        return entry;
    }

    public static class Items extends DeferredRegister<Item> {
        Items(String namespace) { super(Registries.ITEM, namespace); }

        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, ? extends I> factory,
                                                             UnaryOperator<Item.Properties> properties) {
            return add(name, id -> new DeferredItem<>(id, key -> factory.apply(properties.apply(new Item.Properties().setId(key)))));
        }
    }

    public static class DataComponents extends DeferredRegister<DataComponentType<?>> {
        DataComponents(ResourceKey<DataComponentType<?>> registryKey, String namespace) { super(registryKey, namespace); }

        public <D> DeferredHolder<DataComponentType<?>, DataComponentType<D>> registerComponentType(
                String name, UnaryOperator<DataComponentType.Builder<D>> builder) {
            return add(name, id -> new DeferredHolder<>(id, key -> builder.apply(DataComponentType.builder()).build()));
        }
    }
}
