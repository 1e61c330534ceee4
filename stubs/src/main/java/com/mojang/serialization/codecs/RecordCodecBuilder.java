// Stand-in for DataFixerUpper.
package com.mojang.serialization.codecs;
import com.mojang.serialization.*;
import java.util.function.*;

public record RecordCodecBuilder<O, F>(MapCodec<F> codec, Function<O, F> getter) {
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) { return builder.apply(new Instance<>()); }

    public static final class Instance<O> {
        /**
         * Takes one field only, unlike DataFixerUpper, whose group overloads take many.
         */
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> field) { return new P1<>(field); }
    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> field) {
        public MapCodec<O> apply(Instance<O> instance, Function<F1, O> constructor) {
            return object -> constructor.apply(field.codec().decode(object));
        }
    }
}
