// Stand-in for Minecraft 1.20.1's PlayerRenderer (not the game's code): holds the player model that render
// events and layers pose; nothing is drawn.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.RenderLayerParent;

public class PlayerRenderer implements RenderLayerParent<AbstractClientPlayer, HumanoidModel<AbstractClientPlayer>> {
    private final HumanoidModel<AbstractClientPlayer> model;

    public PlayerRenderer(HumanoidModel<AbstractClientPlayer> model) {
        this.model = model;
    }

    @Override
    public HumanoidModel<AbstractClientPlayer> m_7200_() { // getModel
        return model;
    }
}
