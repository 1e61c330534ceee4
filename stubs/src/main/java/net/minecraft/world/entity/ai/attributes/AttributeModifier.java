// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;
import net.minecraft.resources.*;

public record AttributeModifier(Identifier id, double amount, Operation operation) {
    public boolean is(Identifier id) { return this.id.equals(id); }

    public enum Operation { ADD_VALUE }
}
