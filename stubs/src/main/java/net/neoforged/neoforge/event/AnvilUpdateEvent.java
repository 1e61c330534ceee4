// Stand-in for NeoForge.
package net.neoforged.neoforge.event;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;

public class AnvilUpdateEvent extends Event {
    private final ItemStack left, right;
    private final String name;
    private ItemStack output;
    private int xpCost, materialCost;

    public AnvilUpdateEvent(ItemStack left, ItemStack right, String name, ItemStack output, int xpCost) {
        this.left = left;
        this.right = right;
        this.name = name;
        this.output = output;
        this.xpCost = xpCost;
    }

    public ItemStack getLeft() { return left; }
    public ItemStack getRight() { return right; }
    public String getName() { return name; }
    public ItemStack getOutput() { return output; }
    public void setOutput(ItemStack output) { this.output = output; }
    public int getXpCost() { return xpCost; }
    public void setXpCost(int xpCost) { this.xpCost = xpCost; }
    public int getMaterialCost() { return materialCost; }
    public void setMaterialCost(int materialCost) { this.materialCost = materialCost; }
}
