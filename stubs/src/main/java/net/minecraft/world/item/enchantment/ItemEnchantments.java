// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;
import it.unimi.dsi.fastutil.objects.*;
import java.util.*;
import net.minecraft.core.*;

public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(new Object2IntLinkedOpenHashMap<>());
    private final Object2IntLinkedOpenHashMap<Holder<Enchantment>> enchantments;

    private ItemEnchantments(Object2IntLinkedOpenHashMap<Holder<Enchantment>> enchantments) { this.enchantments = enchantments; }

    public int getLevel(Holder<Enchantment> enchantment) { return enchantments.getInt(enchantment); }
    public boolean isEmpty() { return enchantments.isEmpty(); }
    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() { return enchantments.object2IntEntrySet(); }

    public static class Mutable {
        private final Object2IntLinkedOpenHashMap<Holder<Enchantment>> enchantments;

        public Mutable(ItemEnchantments enchantments) { this.enchantments = new Object2IntLinkedOpenHashMap<>(enchantments.enchantments); }

        public int getLevel(Holder<Enchantment> enchantment) { return enchantments.getInt(enchantment); }
        public Set<Holder<Enchantment>> keySet() { return enchantments.keySet(); }
        public ItemEnchantments toImmutable() { return new ItemEnchantments(enchantments); }

        /**
         * This stub has no cap, while Minecraft clamps the level to 255.
         */
        public void set(Holder<Enchantment> enchantment, int level) {
            if (level <= 0) {
                enchantments.removeInt(enchantment);
            } else {
                enchantments.put(enchantment, level);
            }
        }
    }
}
