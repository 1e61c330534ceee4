// Stand-in for Minecraft.
package net.minecraft.world.item;
import java.util.function.*;
import net.minecraft.resources.*;

public final class Items {
    public static final Item AIR = item("air", properties -> properties);
    public static final Item IRON_SWORD = item("iron_sword", properties -> properties.sword(ToolMaterial.IRON, 3.0F, -2.4F));
    public static final Item CROSSBOW = item("crossbow", properties -> properties.durability(465));
    public static final Item ENCHANTED_BOOK = item("enchanted_book", properties -> properties);
    public static final Item ARROW = item("arrow", properties -> properties);

    private static Item item(String name, UnaryOperator<Item.Properties> properties) {
        return new Item(properties.apply(new Item.Properties().setId(Identifier.withDefaultNamespace(name))));
    }
}
