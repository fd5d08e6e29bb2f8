// Stand-in for Curios 5 (Forge 1.20.1)'s ICuriosItemHandler (not Curios' code): an entity's curio inventory, its slot types by id.
package top.theillusivec4.curios.api.type.capability;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
    Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter);

    Optional<ICurioStacksHandler> getStacksHandler(String identifier);
}
