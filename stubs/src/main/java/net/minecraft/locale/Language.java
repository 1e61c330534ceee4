// Stand-in for Minecraft.
package net.minecraft.locale;
import java.util.*;
import net.minecraft.util.*;

public final class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    /**
     * Reads only en_us files, whatever language the game would select.
     */
    public static void load(String... namespaces) {
        for (String namespace : namespaces) {
            Util.readJsonResources("assets/" + namespace + "/lang/en_us.json").forEach(json ->
                    json.entrySet().forEach(entry -> TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString())));
        }
    }

    public static String getOrDefault(String key) { return TRANSLATIONS.getOrDefault(key, key); }
}
