// Stand-in for Curios 5 (Forge 1.20.1)'s ICurio (not Curios' code): the curio capability of one stack, with its slot callbacks.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurio {
    ItemStack getStack();

    boolean canEquipFromUse(SlotContext slotContext);

    void curioTick(SlotContext slotContext);

    void onEquip(SlotContext slotContext, ItemStack prevStack);

    void onUnequip(SlotContext slotContext, ItemStack newStack);
}
