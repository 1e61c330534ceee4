// Stand-in for Minecraft.
package net.minecraft.world.inventory;
public final class AnvilMenu {
    /**
     * No clamp to Integer.MAX_VALUE, unlike the game.
     */
    public static int calculateIncreasedRepairCost(int cost) { return cost * 2 + 1; }
}
