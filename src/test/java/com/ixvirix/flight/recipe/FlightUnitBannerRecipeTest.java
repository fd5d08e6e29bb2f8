/*
 * Checks the ixvirix:flight_unit_banner crafting recipe through one RecipeManager shared by the
 * class. craft fills a TransientCraftingContainer from its varargs, and an empty result stack
 * means no match. A unit and a banner in scattered slots must give the unit, keeping its Energy
 * and taking on the banner's design. Extra items, a lone item and a 1x1 grid must give nothing.
 */
package com.ixvirix.flight.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvirix.flight.TestGame;
import com.ixvirix.flight.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FlightUnitBannerRecipeTest {
    static RecipeManager recipes;

    @BeforeAll
    static void load() {
        TestGame.load();
        recipes = new RecipeManager();
    }

    static ItemStack unit() {
        return new ItemStack(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT.get());
    }

    static ItemStack banner(String id) {
        // A bare id such as red_banner resolves in the minecraft namespace.
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)));
    }

    static ItemStack craft(int width, int height, ItemStack... slots) {
        TransientCraftingContainer grid = new TransientCraftingContainer(width, height);
        // Varargs index i becomes grid slot i, filled row by row, so in a 3x3 grid index 2 is the
        // top-right slot and 6 the bottom-left; a null leaves that slot empty.
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) grid.setItem(i, slots[i]);
        }
        return recipes.craft(grid, null);
    }

    @Test
    void aUnitAndABannerInAnySlotsGiveTheUnitCarryingTheBanner() {
        ItemStack unit = unit();
        // A known Energy value on the input lets the test check that the result carries it over.
        unit.m_41784_().m_128405_("Energy", 700);
        ItemStack banner = banner("red_banner");
        CompoundTag layer = new CompoundTag();
        layer.putString("Pattern", "cr");
        layer.m_128405_("Color", 11);
        ListTag patterns = new ListTag();
        patterns.add(layer);
        CompoundTag design = new CompoundTag();
        design.put("Patterns", patterns);
        // One layer, pattern cr with Color 11, stored under BlockEntityTag; the tooltip check
        // below expects it to read as blue cr.
        banner.m_41700_("BlockEntityTag", design);

        // The banner sits top-right and the unit bottom-left, not side by side, so a match shows
        // the recipe ignores placement.
        ItemStack result = craft(3, 3, null, null, banner, null, null, null, unit);

        assertEquals(unit.m_41720_(), result.m_41720_());
        assertEquals(700, result.m_41783_().m_128451_("Energy"));
        CompoundTag tag = result.m_41737_("BlockEntityTag");
        // The red banner's base is expected as Base 14 in the result, while the pattern list must
        // match the input's exactly.
        assertEquals(14, tag.m_128451_("Base"));
        assertEquals(patterns, tag.m_128437_("Patterns", 10));
        List<Component> lines = new ArrayList<>();
        result.m_41720_().m_7373_(result, null, lines, null);
        List<String> text = lines.stream().map(Component::getString).toList();
        // Expects the line right after Banner insignia attached to be the layer's colour and
        // pattern; if that header is missing, indexOf gives -1 and the first tooltip line is
        // compared instead.
        assertEquals("blue cr", text.get(text.indexOf("Banner insignia attached") + 1));
        assertEquals(CraftingBookCategory.MISC, ((FlightUnitBannerRecipe) recipes.byKey(new ResourceLocation("ixvirix", "flight_unit_banner"))).category());
    }

    @Test
    void aSecondBannerOrUnitAnyOtherItemOnlyOneOfTheTwoOrA1x1GridGiveNothing() {
        // Two banners, then two units, then a third, unregistered item: each extra stack must
        // spoil the match.
        assertTrue(craft(3, 3, unit(), banner("white_banner"), banner("black_banner")).m_41619_());
        assertTrue(craft(3, 3, unit(), banner("white_banner"), unit()).m_41619_());
        assertTrue(craft(3, 3, unit(), banner("white_banner"), new ItemStack(new Item(new Item.Properties()))).m_41619_());
        // A lone unit, then a lone banner in the last slot of a 2x2 grid: each half alone gives
        // nothing.
        assertTrue(craft(2, 2, unit()).m_41619_());
        assertTrue(craft(2, 2, null, null, null, banner("lime_banner")).m_41619_());
        Recipe<?> recipe = recipes.byKey(new ResourceLocation("ixvirix", "flight_unit_banner"));
        // The recipe must report false for a 1x1 grid and true for 2x1, the smallest grid that
        // holds both items.
        assertFalse(recipe.m_8004_(1, 1));
        assertTrue(recipe.m_8004_(2, 1));
    }
}
