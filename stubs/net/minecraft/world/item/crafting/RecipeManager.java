// Stand-in for Minecraft 1.20.1's RecipeManager (not the game's code): the recipes of every data/<namespace>/recipes/
// *.json on the class path, each built by the serializer registered for its "type"; crafting gives the first match.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ClassPathFiles;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    public RecipeManager() { // reads the data now, so the serializers must be registered (the mod loaded)
        ClassPathFiles.forEach(RecipeManager.class.getClassLoader(), "data", "*/recipes/*.json", (name, file) -> {
            ResourceLocation id = new ResourceLocation(name.substring(0, name.length() - 5).replace("/recipes/", ":"));
            JsonObject json = ClassPathFiles.json(file);
            RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
            if (serializer == null) throw new IllegalStateException("recipe " + id + ": unknown type " + json.get("type"));
            recipes.put(id, serializer.fromJson(id, json));
        });
    }

    public Recipe<?> byKey(ResourceLocation id) { // null when absent
        return recipes.get(id);
    }

    public ItemStack craft(CraftingContainer grid, Level level) { // the first crafting recipe that fits and matches, else EMPTY
        for (Recipe<?> recipe : recipes.values()) {
            if (recipe instanceof CraftingRecipe r && r.m_8004_(grid.getWidth(), grid.getHeight()) && r.m_5818_(grid, level)) {
                return r.m_5874_(grid, RegistryAccess.EMPTY);
            }
        }
        return ItemStack.f_41583_;
    }
}
