// Stand-in for Forge 47's DistExecutor (not Forge's code): runs code only on the given physical side (this host is a client).
package net.minecraftforge.fml;

import java.util.function.Supplier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLLoader;

public class DistExecutor {
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (FMLLoader.getDist() == dist) {
            toRun.get().run();
        }
    }
}
