// Stand-in for GeckoLib 4 (Forge 1.20.1)'s GeoRenderer (not GeckoLib's code): a renderer drawing a GeoModel (the type its layers take).
package software.bernie.geckolib.renderer;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoRenderer<T extends GeoAnimatable> {
}
