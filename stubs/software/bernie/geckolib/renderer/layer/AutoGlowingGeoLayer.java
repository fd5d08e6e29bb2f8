// Stand-in for GeckoLib 4 (Forge 1.20.1)'s AutoGlowingGeoLayer (not GeckoLib's code): the full-bright glowmask layer; the renderer lists it in its recorded frame.
package software.bernie.geckolib.renderer.layer;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }
}
