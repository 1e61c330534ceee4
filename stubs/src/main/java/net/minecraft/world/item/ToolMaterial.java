// Stand-in for Minecraft.
package net.minecraft.world.item;
public record ToolMaterial(int durability, float attackDamageBonus) {
    public static final ToolMaterial IRON = new ToolMaterial(250, 2.0F), DIAMOND = new ToolMaterial(1561, 3.0F);
}
