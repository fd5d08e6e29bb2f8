// Stand-in for GeckoLib 4 (Forge 1.20.1)'s GeoItem (not GeckoLib's code): marks an item as a GeckoLib animatable.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoItem extends GeoAnimatable {
}
