// Stand-in for Minecraft 1.20.1's EntityModelSet (not the game's code): bakes the model layers it knows
// (the shield's plate and handle, both at the origin) as part trees without cubes.
package net.minecraft.client.model.geom;

import java.util.Map;

public class EntityModelSet {
    public ModelPart m_171103_(ModelLayerLocation layer) { // bakeLayer
        if (layer.equals(ModelLayers.f_171179_)) {
            return new ModelPart(Map.of("plate", new ModelPart(Map.of()), "handle", new ModelPart(Map.of())));
        }
        throw new UnsupportedOperationException("stand-in: model layer " + layer + " not modelled yet");
    }
}
