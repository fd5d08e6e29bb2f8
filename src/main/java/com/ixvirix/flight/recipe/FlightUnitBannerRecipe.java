/*
 * Defines a crafting recipe that takes one EleniumFlightUnitItem stack and one BannerItem stack
 * and outputs a single flight unit whose "BlockEntityTag" holds the banner's tag plus an integer
 * "Base" entry. matches scans every slot and rejects any other item or a second unit or banner.
 * assemble repeats the scan without those checks and builds the result. The two Container-typed
 * methods at the end cast to CraftingContainer and delegate to these. The serializer comes from
 * ModRecipes.
 */
package com.ixvirix.flight.recipe;

import com.ixvirix.flight.item.EleniumFlightUnitItem;

import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Crafting recipe: Elenium Flight Unit + any Banner → Flight Unit carrying the banner's design.
 *
 * The banner's block-entity tag is copied onto the flight unit, with the banner's base colour
 * written into it.
 */
public class FlightUnitBannerRecipe extends CustomRecipe {

    /**
     * The id and category go straight to CustomRecipe. ModRecipes creates instances through
     * FlightUnitBannerRecipe::new inside a SimpleCraftingRecipeSerializer.
     */
    public FlightUnitBannerRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    /**
     * Returns true only when the grid holds one banner stack, one flight unit stack and nothing
     * else, wherever they sit. For example, unit + banner + stick fails at the stick, and unit +
     * two banners fails at the second banner. Slots whose stack passes m_41619_ are skipped.
     */
    public boolean matches(@NotNull CraftingContainer inv, @NotNull Level level) {
        ItemStack flightUnit = ItemStack.f_41583_;
        ItemStack banner     = ItemStack.f_41583_;

        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41619_()) continue;

            if (stack.m_41720_() instanceof BannerItem) {
                if (!banner.m_41619_()) return false; // only one banner allowed
                banner = stack;
            } else if (stack.m_41720_() instanceof EleniumFlightUnitItem) {
                if (!flightUnit.m_41619_()) return false; // only one unit allowed
                flightUnit = stack;
            } else {
                return false; // unknown item → fail
            }
        }

        return !flightUnit.m_41619_() && !banner.m_41619_();
    }

    /**
     * Relies on matches having already accepted the grid. It keeps the last banner and the last
     * flight unit it meets and ignores any other item. If either is missing, it returns f_41583_.
     */
    public @NotNull ItemStack assemble(@NotNull CraftingContainer inv, @NotNull RegistryAccess access) {
        ItemStack flightUnit = ItemStack.f_41583_;
        ItemStack banner     = ItemStack.f_41583_;

        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41619_()) continue;
            if (stack.m_41720_() instanceof BannerItem) banner = stack;
            else if (stack.m_41720_() instanceof EleniumFlightUnitItem) flightUnit = stack;
        }

        if (flightUnit.m_41619_() || banner.m_41619_()) return ItemStack.f_41583_;

        // Build the output: copy of the flight unit with the banner's BlockEntityTag
        ItemStack result = flightUnit.m_255036_(1);
        CompoundTag bannerTag = banner.m_41737_("BlockEntityTag");
        // When the banner stack has no BlockEntityTag, a new CompoundTag is used instead, so the
        // result still gets a tag that holds just Base.
        CompoundTag newBlockEntityTag = bannerTag != null
                ? bannerTag.m_6426_()
                : new CompoundTag();

        // Set the Base colour to the banner item's colour
        newBlockEntityTag.m_128405_("Base", ((BannerItem) banner.m_41720_())
                .m_40545_().m_41060_());

        result.m_41700_("BlockEntityTag", newBlockEntityTag);
        return result;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Accepts any grid of at least two cells, which is the number of stacks matches needs. For
        // example, 1x2 gives 2 and passes, while 1x1 gives 1 and fails.
        return width * height >= 2;
    }

    @Override
    public @NotNull RecipeSerializer<?> m_7707_() {
        // Returns the serializer that ModRecipes registers as ixvirix:flight_unit_banner. That
        // registration must have run before this is called.
        return ModRecipes.FLIGHT_UNIT_BANNER_SERIALIZER.get();
    }

    /**
     * Container-typed entry point for assembly. The cast assumes the caller passes a
     * CraftingContainer.
     */
    public @NotNull ItemStack m_5874_(@NotNull Container container, @NotNull RegistryAccess access) {
        return assemble((CraftingContainer) container, access);
    }

    /**
     * Container-typed entry point for matching, with the same CraftingContainer cast as above.
     */
    public boolean m_5818_(@NotNull Container container, @NotNull Level level) {
        return matches((CraftingContainer) container, level);
    }
}
