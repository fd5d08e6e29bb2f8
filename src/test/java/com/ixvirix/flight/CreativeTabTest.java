/*
 * Looks up the mod's creative tab by registry id and checks its title, its icon and its display
 * list. The list holds 34 stacks, a charged and a plain one for each of the 17 units, with the
 * charged stack first. So index 2 is the second unit charged and index 3 its plain copy.
 */
package com.ixvirix.flight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ixvirix.flight.item.ModItems;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CreativeTabTest {

    @BeforeAll
    static void load() {
        TestGame.load();
    }

    @Test
    void tabShowsTitleIconAndAChargedAndAPlainStackPerUnit() {
        CreativeModeTab tab = ForgeRegistry.get(Registries.f_279569_)
                .getValue(new ResourceLocation("ixvirix", "youjo_senki_tab"));

        assertEquals("Youjo Senki: Aerial Mage Equipment", tab.getDisplayName().getString());
        assertEquals(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT.get(), tab.getIconItem().m_41720_());
        // The icon carries the Type 95's full capacity of 1,000,000, matching the HUD's 1000k.
        assertEquals(1_000_000, tab.getIconItem().m_41783_().m_128451_("Energy"));

        List<ItemStack> stacks = tab.getDisplayItems();
        assertEquals(34, stacks.size());
        assertEquals(ModItems.ELENIUM_TYPE97_FLIGHT_UNIT.get(), stacks.get(2).m_41720_());
        // Charged stacks hold their unit's capacity: 500,000 for the Type 97 and 300,000 for the
        // last unit, the exolegs.
        assertEquals(500_000, stacks.get(2).m_41783_().m_128451_("Energy"));
        assertFalse(stacks.get(3).m_41782_());
        assertEquals(ModItems.URBAN_SCOUT_EXOLEGS.get(), stacks.get(33).m_41720_());
        assertEquals(300_000, stacks.get(32).m_41783_().m_128451_("Energy"));
    }
}
