/*
 * Holds the mod's deferred item register and its single entry, the blade crossbow. The item is
 * built with LormeRioItem's constructor and properties for one per stack, rare rarity, sword stats
 * from the diamond tool material, and four translated, coloured lore lines. register must be
 * called with the mod event bus, which LormeRio's constructor does, before the deferred entry can
 * be resolved.
 */
package com.lormerio.lormerio;

import com.lormerio.lormerio.item.LormeRioItem;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.ItemLore;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    /**
     * Entries created here take the mod id as their namespace.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(LormeRio.MODID);

    /**
     * The sword call adds 3.0 attack damage and -2.4 attack speed on top of the diamond material.
     * These become the attribute modifiers whose base attack damage LormeRio later rewrites each
     * tick.
     */
    public static final DeferredItem<LormeRioItem> BLADE_CROSSBOW =
            ITEMS.registerItem(
                    "blade_crossbow",
                    LormeRioItem::new,
                    props -> props.stacksTo(1)
                            .rarity(Rarity.RARE)
                            .sword(ToolMaterial.DIAMOND, 3.0F, -2.4F)
                            .component(DataComponents.LORE, new ItemLore(List.of(
                                    Component.translatable("item.lormerio.blade_crossbow.desc")
                                            .withStyle(ChatFormatting.GRAY),
                                    Component.translatable("item.lormerio.blade_crossbow.toggle")
                                            .withStyle(ChatFormatting.YELLOW),
                                    Component.translatable("item.lormerio.blade_crossbow.melee")
                                            .withStyle(ChatFormatting.AQUA),
                                    Component.translatable("item.lormerio.blade_crossbow.ranged")
                                            .withStyle(ChatFormatting.GREEN)))));

    /**
     * A private constructor keeps this holder of static registry fields from being instantiated.
     */
    private ModItems() {
    }

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
