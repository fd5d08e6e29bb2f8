/*
 * Sets the mod up when it is constructed. It hooks the item, creative tab and recipe serializer
 * deferred registers onto the mod event bus, registers the common config spec, and opens the
 * network channel.
 */
package com.ixvirix.flight;

import com.ixvirix.flight.item.ModCreativeTabs;
import com.ixvirix.flight.item.ModItems;
import com.ixvirix.flight.network.ModNetworking;
import com.ixvirix.flight.recipe.ModRecipes;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(FlightMod.MOD_ID)
public class FlightMod {
    /**
     * The same namespace is written out literally in ModNetworking's channel name and in the
     * tests' resource locations, so changing it means changing those too.
     */
    public static final String MOD_ID = "ixvirix";

    public FlightMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        ModRecipes.RECIPE_SERIALIZERS.register(modEventBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.COMMON_SPEC);
        ModNetworking.register();
    }
}
