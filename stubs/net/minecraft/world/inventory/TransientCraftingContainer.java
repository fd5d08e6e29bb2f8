// Stand-in for Minecraft 1.20.1's TransientCraftingContainer (not the game's code): a width x height crafting grid
// whose slots a caller fills (no menu behind it).
package net.minecraft.world.inventory;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer implements CraftingContainer {
    private final int width;
    private final int height;
    private final ItemStack[] items;

    public TransientCraftingContainer(int width, int height) {
        this.width = width;
        this.height = height;
        this.items = new ItemStack[width * height];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int m_6643_() { // getContainerSize
        return items.length;
    }

    @Override
    public ItemStack m_8020_(int slot) { // getItem
        return items[slot];
    }
}
