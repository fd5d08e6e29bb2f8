// Stand-in for Minecraft 1.20.1's ModelLayers (not the game's code): the model layers callers name.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171179_ = new ModelLayerLocation(new ResourceLocation("minecraft", "shield"), "main"); // SHIELD
}
