// Stand-in for Forge 47's @Mod (not Forge's code): marks the mod class and the event subscribers the loader finds.
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import net.minecraftforge.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String value(); // the mod id

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface EventBusSubscriber {
        Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER}; // sides on which it is registered

        String modid() default "";

        Bus bus() default Bus.FORGE;

        enum Bus {
            FORGE, // MinecraftForge.EVENT_BUS
            MOD // the mod's own event bus
        }
    }
}
