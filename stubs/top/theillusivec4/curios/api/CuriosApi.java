// Stand-in for Curios 5 (Forge 1.20.1)'s CuriosApi (not Curios' code): entry point to an entity's curio inventory; slots from data are not modelled yet.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        throw new UnsupportedOperationException("stand-in: curio inventories (slots from data) not modelled yet");
    }
}
