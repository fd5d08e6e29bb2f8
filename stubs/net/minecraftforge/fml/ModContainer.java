// Stand-in for Forge 47's ModContainer (not Forge's code): one loaded mod, its instance, its mod event bus and configs.
package net.minecraftforge.fml;

import com.google.common.base.Throwables;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus = new EventBus();
    private final List<ModConfig> configs = new ArrayList<>();
    private Object mod;

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }

    public Object getMod() {
        return mod;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    public List<ModConfig> getConfigs() {
        return configs;
    }

    public void addConfig(ModConfig config) {
        configs.add(config);
    }

    // Builds the @Mod class with this container active (so its constructor sees this mod's bus).
    public void constructMod(Class<?> modClass) {
        ModLoadingContext.get().setActiveContainer(this);
        try {
            mod = modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            Throwables.throwIfUnchecked(e.getCause());
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod class " + modClass.getName(), e);
        } finally {
            ModLoadingContext.get().setActiveContainer(null);
        }
    }

    // Posts on this mod's bus with this container active.
    public boolean post(Event event) {
        ModLoadingContext.get().setActiveContainer(this);
        try {
            return eventBus.post(event);
        } finally {
            ModLoadingContext.get().setActiveContainer(null);
        }
    }
}
