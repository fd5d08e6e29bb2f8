// Stand-in for Minecraft 1.20.1's FluidState (not the game's code): the fluid in a block, here water or none.
package net.minecraft.world.level.material;

public class FluidState {
    private final boolean empty;

    public FluidState(boolean empty) {
        this.empty = empty;
    }

    public boolean m_76178_() { // isEmpty
        return empty;
    }
}
