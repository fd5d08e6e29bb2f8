// Stand-in for GeckoLib 4 (Forge 1.20.1)'s GeoRenderLayer (not GeckoLib's code): an extra layer drawn over a GeoRenderer's model.
package software.bernie.geckolib.renderer.layer;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public abstract class GeoRenderLayer<T extends GeoAnimatable> {
    public GeoRenderLayer(GeoRenderer<T> renderer) {
    }
}
