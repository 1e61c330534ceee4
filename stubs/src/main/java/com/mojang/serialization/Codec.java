// Stand-in for DataFixerUpper.
package com.mojang.serialization;
import com.google.gson.*;

public interface Codec<A> {
    Codec<Boolean> BOOL = JsonElement::getAsBoolean;

    /**
     * Returns plain values, unlike DataFixerUpper's DataResult.
     */
    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) { return object -> decode(object.get(name)); }
}
