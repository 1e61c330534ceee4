// Stand-in for Minecraft.
package net.minecraft.world.entity.player;
import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.tick.*;

/** A player; each of its ticks ends with the loader's player tick event. */
public class Player extends LivingEntity {
    public int experienceLevel;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();

    public Player(Level level) { super(level); }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public boolean hasInfiniteMaterials() { return abilities.instabuild; }
    public double getEyeY() { return getY() + 1.62; }
    /**
     * Always right, while the game's player uses its chosen main arm.
     */
    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }

    public void tick() { super.tick(); NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this)); }

    public static class Abilities {
        public boolean instabuild;
    }

    public static class Inventory {
        /**
         * Holds only the 36 main slots, while the game's size also counts armor and offhand slots.
         */
        private final ItemStack[] items = new ItemStack[36];

        public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }

        public int getContainerSize() { return items.length; }
        public ItemStack getItem(int slot) { return items[slot]; }
        public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    }
}
