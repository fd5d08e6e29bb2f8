// Stand-in for Minecraft 1.20.1's DyeableLeatherItem (not the game's code): an item whose colour lives in its display tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public interface DyeableLeatherItem {
    int m_41121_(ItemStack stack); // getColor

    default boolean m_41113_(ItemStack stack) { // hasCustomColor: display.color holds a number
        CompoundTag display = stack.m_41737_("display");
        return display != null && display.m_128425_("color", 99);
    }
}
