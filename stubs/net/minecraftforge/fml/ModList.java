// Stand-in for Forge 47's ModList (not Forge's code): the mods present, the built-in ones plus those FMLLoader loaded.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private static final Set<String> BUILT_IN = Set.of("minecraft", "forge", "geckolib", "curios");
    private final List<ModContainer> containers = new ArrayList<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return BUILT_IN.contains(modId) || getModContainerById(modId).isPresent();
    }

    public Optional<ModContainer> getModContainerById(String modId) {
        return containers.stream().filter(c -> c.getModId().equals(modId)).findFirst();
    }

    public List<ModContainer> getModContainers() { // host side: loaded mods, in load order
        return containers;
    }
}
