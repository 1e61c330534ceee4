// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;
import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final Identifier id;
    private final Function<Identifier, ? extends T> factory;
    private T value;

    DeferredHolder(Identifier id, Function<Identifier, ? extends T> factory) { this.id = id; this.factory = factory; }

    public Identifier getId() { return id; }
    public T get() { return Objects.requireNonNull(value, () -> "Registry entry not present: " + id); }
    /**
     * Each call runs the factory again and replaces the value, whereas NeoForge binds by looking
     * up the existing registry entry.
     */
    T bind() { return value = factory.apply(id); }
}
