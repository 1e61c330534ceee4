// Stand-in for Minecraft.
package net.minecraft.world.item.component;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;

public record ItemAttributeModifiers(List<Entry> modifiers) {
    public record Entry(Holder<Attributes.Attribute> attribute, AttributeModifier modifier, EquipmentSlot slot, Display display) { }

    public enum Display { DEFAULT }
}
