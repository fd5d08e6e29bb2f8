// Stand-in for Curios 5 (Forge 1.20.1)'s SlotResult (not Curios' code): a found curio stack and its slot.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(SlotContext slotContext, ItemStack stack) {
}
