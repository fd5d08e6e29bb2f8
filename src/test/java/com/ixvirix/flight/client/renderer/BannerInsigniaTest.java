/*
 * Checks that a flight unit carrying banner data in its item tag is drawn with banner layers on
 * the rig's plate. It equips the unit in the body curio slot, renders frames in third person and
 * reads back what the banner renderer recorded in its shared DRAWN list. The list is cleared after
 * the first tick, so only the three measured frames remain. The assertions rely on that order: two
 * frames with unchanged data must reuse the same layer list, and a frame after the tag changes
 * must rebuild it.
 */
package com.ixvirix.flight.client.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ixvirix.flight.TestGame;
import com.ixvirix.flight.item.ModItems;

import java.util.List;

import net.minecraft.client.CameraType;
import net.minecraft.client.main.GameSession;
import net.minecraft.client.renderer.blockentity.BannerRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.common.CuriosInventory;

class BannerInsigniaTest {

    /**
     * Turns each recorded layer into its pattern hashname and colour, so a frame can be compared
     * with plain strings such as "cr BLUE".
     */
    private static List<String> layers(BannerRenderer.Drawn drawn) {
        return drawn.layers().stream().map(l -> l.getFirst().m_203334_().hashname() + " " + l.getSecond()).toList();
    }

    @Test
    void bannerLayersGoOnTheDesignsPlateAndAreRebuiltOnlyWhenTheTagChanges() {
        GameSession s = TestGame.session();
        ListTag patterns = new ListTag();
        // The second hash names no pattern, and the first assertion expects it to be dropped
        // rather than drawn.
        for (String hash : new String[] {"cr", "no_such_pattern"}) {
            CompoundTag layer = new CompoundTag();
            layer.putString("Pattern", hash);
            layer.m_128405_("Color", 11);
            patterns.add(layer);
        }
        CompoundTag banner = new CompoundTag();
        banner.m_128405_("Base", 14);
        banner.put("Patterns", patterns);
        ItemStack mage = new ItemStack(ModItems.ELENIUM_TYPE95_FLIGHT_UNIT.get());
        mage.m_41700_("BlockEntityTag", banner);
        CuriosInventory.of(s.player).getStacksHandler("body").orElseThrow().getStacks().setStackInSlot(0, mage);
        s.mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        s.tick();
        // Clearing after the tick leaves DRAWN holding exactly the three frames below, indexed 0,
        // 1 and 2.
        BannerRenderer.DRAWN.clear();
        s.frame(0);
        s.frame(0);
        // Only this tag object is edited, yet the third frame is expected to show a WHITE base, so
        // the renderer must see this change and build a fresh layer list.
        banner.m_128405_("Base", 0);
        s.tick();
        s.frame(0);

        List<BannerRenderer.Drawn> drawn = BannerRenderer.DRAWN;
        assertEquals(List.of("b RED", "cr BLUE"), layers(drawn.get(0))); // the unknown pattern is dropped
        // The lists must be the same instance, not merely equal, so an unchanged tag must not
        // rebuild the layers.
        assertSame(drawn.get(0).layers(), drawn.get(1).layers());
        assertEquals(List.of("b WHITE", "cr BLUE"), layers(drawn.get(2)));
        // The mage rig's plate: 0.38 up and 0.285 back from the body.
        assertEquals(new Vector3f(0, 0.38f, 0.285f), drawn.get(0).pose().getTranslation(new Vector3f()));
    }
}
