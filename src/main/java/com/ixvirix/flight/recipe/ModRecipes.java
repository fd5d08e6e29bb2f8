package com.ixvirix.flight.recipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {

    /**
     * Serializers here get the "ixvirix" namespace, so this recipe's id is
     * ixvirix:flight_unit_banner.
     */
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "ixvirix");

    /** Elenium Flight Unit + Banner → decorated Flight Unit */
    public static final RegistryObject<RecipeSerializer<FlightUnitBannerRecipe>> FLIGHT_UNIT_BANNER_SERIALIZER =
            RECIPE_SERIALIZERS.register("flight_unit_banner",
                    () -> new SimpleCraftingRecipeSerializer<>(FlightUnitBannerRecipe::new));
}
