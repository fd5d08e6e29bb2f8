// Stand-in for Curios 5 (Forge 1.20.1)'s CuriosApi (not Curios' code): an entity's curio inventory (its slots from
// data/*/curios/entities) and whether a stack may go in a slot (the slot's curios:<slot> item tag).
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.common.CuriosInventory;

public final class CuriosApi {
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) { // empty without slots
        CuriosInventory inventory = CuriosInventory.of(entity);
        return inventory.hasSlots() ? LazyOptional.of(() -> inventory) : LazyOptional.empty();
    }

    public static boolean isStackValid(SlotContext slotContext, ItemStack stack) { // stack's item in the slot's tag
        return CuriosInventory.inTag(slotContext.identifier(), stack);
    }
}
