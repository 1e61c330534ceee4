// Stand-in for Minecraft.
package net.minecraft.client.renderer.special;
import com.mojang.blaze3d.vertex.*;
import com.mojang.serialization.*;
import java.util.function.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.resources.model.sprite.*;
import net.minecraft.world.item.*;
import org.joml.*;

public interface SpecialModelRenderer<T> {
    void submit(T argument, PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, boolean glint, int outlineColor);

    void getExtents(Consumer<Vector3fc> output);

    T extractArgument(ItemStack stack);

    interface Unbaked<T> {
        SpecialModelRenderer<T> bake(BakingContext context);

        MapCodec<? extends Unbaked<T>> type();
    }

    record BakingContext(SpriteGetter sprites) { }
}
