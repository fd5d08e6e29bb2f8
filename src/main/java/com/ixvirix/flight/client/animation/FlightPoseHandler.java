/*
 * Before each player render on the client, sets rotation fields on two parts of the renderer's
 * model. This only happens when the player's f_35935_ flag is set and an EleniumFlightUnitItem is
 * worn in a Curios slot or the chest slot. The value of m_20184_().m_165924_() then picks one of
 * two fixed pose sets.
 */
package com.ixvirix.flight.client.animation;

import com.ixvirix.flight.item.EleniumFlightUnitItem;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

@Mod.EventBusSubscriber(modid = "ixvirix", value = Dist.CLIENT)
public class FlightPoseHandler {

    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        if (player == null) return;

        // Returns before any inventory lookup unless m_150110_().f_35935_ is true.
        if (!player.m_150110_().f_35935_) return;

        // Verify player has the Flight Unit (curios or chest)
        boolean hasUnit = CuriosApi.getCuriosInventory(player).map(handler -> 
            handler.findFirstCurio(item -> item.m_41720_() instanceof EleniumFlightUnitItem).isPresent()
        ).orElse(false);

        // The chest slot is checked only when no curio matched. An absent curios inventory yields
        // false through orElse, so the chest item still decides.
        if (!hasUnit) {
            ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
            hasUnit = chest.m_41720_() instanceof EleniumFlightUnitItem;
        }
        if (!hasUnit) return;

        HumanoidModel<?> model = event.getRenderer().m_7200_();
        
        // Simple procedural flight pose override, chosen by horizontal speed
        float speed = (float) player.m_20184_().m_165924_();
        
        // The comparison is strict: 0.03 takes the hover values (0.25, ±0.05), while exactly 0.05
        // takes the moving values (0.45, ±0.08).
        if (speed < 0.05F) {
            // Hovering pose
            model.f_102814_.f_104203_ = 0.25F;
            model.f_102813_.f_104203_ = 0.25F;
            // Both parts get the same f_104203_ but opposite-signed f_104205_, so they mirror each
            // other.
            model.f_102814_.f_104205_ = -0.05F;
            model.f_102813_.f_104205_ = 0.05F;
        } else {
            // Moving pose
            model.f_102814_.f_104203_ = 0.45F;
            model.f_102813_.f_104203_ = 0.45F;
            model.f_102814_.f_104205_ = -0.08F;
            model.f_102813_.f_104205_ = 0.08F;
        }
    }
}
