// Stand-in for Minecraft 1.20.1's RecipeManager (not the game's code): the recipes of every data/<namespace>/recipes/
// *.json on the class path, each built by the serializer registered for its "type"; crafting gives the first match.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    public RecipeManager() { // reads the data now, so the serializers must be registered (the mod loaded)
        try {
            for (URL url : Collections.list(RecipeManager.class.getClassLoader().getResources("data"))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException e) {
                        // already open
                    }
                }
                try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(Path.of(uri))) {
                    for (Path ns : namespaces) {
                        if (Files.isDirectory(ns.resolve("recipes"))) read(ns);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private void read(Path ns) throws IOException {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(ns.resolve("recipes"), "*.json")) {
            for (Path file : files) {
                String name = file.getFileName().toString();
                ResourceLocation id = new ResourceLocation(ns.getFileName().toString(), name.substring(0, name.length() - 5));
                try (Reader r = Files.newBufferedReader(file)) {
                    JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                    RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
                    if (serializer == null) throw new IllegalStateException("recipe " + id + ": unknown type " + json.get("type"));
                    recipes.put(id, serializer.fromJson(id, json));
                }
            }
        }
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
