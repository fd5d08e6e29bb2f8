// Stand-in for GeckoLib 4 (Forge 1.20.1)'s GeoModel (not GeckoLib's code): names the geo, texture and animation
// resources, bakes the geo file from the class path (once per resource) and gives access to its bones.
package software.bernie.geckolib.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<ResourceLocation, BakedGeoModel> BAKED = new HashMap<>(); // GeckoLib's model cache
    private BakedGeoModel currentModel;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    // Called each frame after the controllers; a model with no code-driven motion does nothing.
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    // The baked model of a geo resource, which getBone then reads.
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        currentModel = BAKED.computeIfAbsent(location, GeoModel::bake);
        return currentModel;
    }

    // A bone of the model baked last.
    public Optional<GeoBone> getBone(String name) {
        return currentModel.getBone(name);
    }

    // Reads assets/<namespace>/<path> (Bedrock geometry JSON); a missing file fails, as GeckoLib does.
    private static BakedGeoModel bake(ResourceLocation location) {
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        InputStream in = GeoModel.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new IllegalArgumentException("Unable to find model file: " + location);
        JsonObject geometry;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            geometry = JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Map<String, GeoBone> bones = new LinkedHashMap<>();
        for (JsonElement e : geometry.getAsJsonArray("bones")) {
            JsonObject bone = e.getAsJsonObject();
            String name = bone.get("name").getAsString();
            bones.put(name, new GeoBone(vector(bone, "rotation")));
        }
        List<GeoBone> topLevel = new ArrayList<>();
        for (JsonElement e : geometry.getAsJsonArray("bones")) {
            JsonObject bone = e.getAsJsonObject();
            GeoBone baked = bones.get(bone.get("name").getAsString());
            if (bone.has("parent")) bones.get(bone.get("parent").getAsString()).getChildBones().add(baked);
            else topLevel.add(baked);
        }
        return new BakedGeoModel(topLevel, bones);
    }

    // A bone's [x, y, z] entry, zero when the file leaves it out.
    private static Vector3f vector(JsonObject bone, String key) {
        JsonArray a = bone.getAsJsonArray(key);
        return a == null ? new Vector3f() : new Vector3f(a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat());
    }
}
