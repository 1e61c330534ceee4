// Stand-in for Minecraft.
package net.minecraft.tags;
import java.util.*;
import java.util.concurrent.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;

/** An item tag: the game's own values, and those of the item-tag files of its name on the class path. */
public record TagKey<T>(Identifier location) {
    private static final Map<Identifier, List<String>> VALUES = new ConcurrentHashMap<>();
    private static final Map<Identifier, Set<String>> MEMBERS = new ConcurrentHashMap<>();

    static <T> TagKey<T> builtIn(String path, String... values) {
        TagKey<T> tag = new TagKey<>(Identifier.withDefaultNamespace(path));
        VALUES.put(tag.location, List.of(values));
        return tag;
    }

    public boolean contains(Identifier id) { return MEMBERS.computeIfAbsent(location, TagKey::members).contains(id.toString()); }

    private static Set<String> members(Identifier tag) {
        Set<String> members = new HashSet<>(VALUES.getOrDefault(tag, List.of()));
        Util.readJsonResources("data/" + tag.namespace() + "/tags/item/" + tag.path() + ".json")
                .forEach(json -> json.getAsJsonArray("values").forEach(value -> members.add(value.getAsString())));
        return members;
    }
}
