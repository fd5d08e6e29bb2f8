// Stand-in for Minecraft 1.20.1's ExperienceOrb (not the game's code): an orb entity holding an experience value.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    public int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(level, 0.5f, 0.5f);
        m_6034_(x, y, z);
        this.value = value;
    }
}
