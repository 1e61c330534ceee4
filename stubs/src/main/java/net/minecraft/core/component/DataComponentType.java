// Stand-in for Minecraft.
package net.minecraft.core.component;

import com.mojang.serialization.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;

/** An item component type; it only carries its codecs. */
public final class DataComponentType<T> {
    private Codec<T> codec;
    private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

    public static <T> Builder<T> builder() { return new Builder<>(); }

    public static final class Builder<T> {
        private final DataComponentType<T> type = new DataComponentType<>();

        public Builder<T> persistent(Codec<T> codec) { type.codec = codec; return this; }
        public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> codec) { type.streamCodec = codec; return this; }
        /**
         * Unlike the game, derives no stream codec from the codec and never throws.
         */
        public DataComponentType<T> build() { return type; }
    }
}
