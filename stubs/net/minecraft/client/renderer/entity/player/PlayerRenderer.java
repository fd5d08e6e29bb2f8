// Stand-in for Minecraft 1.20.1's PlayerRenderer (not the game's code): holds the player model that render events and
// layers pose; render posts RenderPlayerEvent.Pre and, unless canceled, runs the Curios layer; nothing is drawn.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import top.theillusivec4.curios.client.CuriosLayer;

public class PlayerRenderer implements RenderLayerParent<AbstractClientPlayer, HumanoidModel<AbstractClientPlayer>> {
    private final HumanoidModel<AbstractClientPlayer> model;

    public PlayerRenderer() { // with a new model: head, body, arms and legs at rest
        Map<String, ModelPart> parts = new HashMap<>();
        for (String name : List.of("head", "body", "right_arm", "left_arm", "right_leg", "left_leg")) {
            parts.put(name, new ModelPart(Map.of()));
        }
        this.model = new HumanoidModel<>(new ModelPart(parts));
    }

    public PlayerRenderer(HumanoidModel<AbstractClientPlayer> model) {
        this.model = model;
    }

    @Override
    public HumanoidModel<AbstractClientPlayer> m_7200_() { // getModel
        return model;
    }

    // Draws the player: RenderPlayerEvent.Pre (handlers may pose the model), then unless canceled the layers.
    public void render(AbstractClientPlayer player, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        if (!MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTick))) {
            CuriosLayer.render(this, player, poseStack, buffers, light, partialTick);
        }
    }
}
