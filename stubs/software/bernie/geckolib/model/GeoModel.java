// Stand-in for GeckoLib 4 (Forge 1.20.1)'s GeoModel (not GeckoLib's code): names the geo, texture and animation resources and gives access to the baked bones.
package software.bernie.geckolib.model;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    // Called each frame after the controllers; a model with no code-driven motion does nothing.
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    public Optional<GeoBone> getBone(String name) {
        throw new UnsupportedOperationException("stand-in: baking geo models (bones) not modelled yet");
    }
}
