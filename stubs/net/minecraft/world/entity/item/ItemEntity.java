// Stand-in for Minecraft 1.20.1's ItemEntity (not the game's code): a dropped item stack in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    public ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(level, 0.25f, 0.25f);
        m_6034_(x, y, z);
        this.stack = stack;
    }
}
