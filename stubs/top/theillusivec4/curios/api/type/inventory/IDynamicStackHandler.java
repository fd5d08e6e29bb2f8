// Stand-in for Curios 5 (Forge 1.20.1)'s IDynamicStackHandler (not Curios' code): the stacks in one slot type's slots.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.world.item.ItemStack;

public interface IDynamicStackHandler {
    void setStackInSlot(int slot, ItemStack stack);

    ItemStack getStackInSlot(int slot);

    int getSlots();
}
