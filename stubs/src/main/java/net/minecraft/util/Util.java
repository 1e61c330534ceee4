// Stand-in for Minecraft.
package net.minecraft.util;
import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import java.util.function.*;

public final class Util {
    /** Where the game's clock reads the time; a caller may set it. */
    public static LongSupplier timeSource = System::currentTimeMillis;

    /**
     * Reads milliseconds straight from the source, while the game divides a nanosecond clock.
     */
    public static long getMillis() { return timeSource.getAsLong(); }

    public static List<JsonObject> readJsonResources(String name) {
        List<JsonObject> objects = new ArrayList<>();
        try {
            for (URL url : Collections.list(Util.class.getClassLoader().getResources(name))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    objects.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return objects;
    }
}
