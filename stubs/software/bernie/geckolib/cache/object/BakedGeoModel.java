// Stand-in for GeckoLib 4 (Forge 1.20.1)'s BakedGeoModel (not GeckoLib's code): the bones baked from one geo
// file, as a tree (top-level bones) and by name.
package software.bernie.geckolib.cache.object;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public record BakedGeoModel(List<GeoBone> topLevelBones, Map<String, GeoBone> bones) {
    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable(bones.get(name));
    }
}
