// Stand-in for Minecraft 1.20.1's Block (not the game's code): a block type that is a fluid, solid, or neither.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final boolean fluid;
    public final boolean solid; // has a full collision box
    private final BlockState defaultState;

    public Block(boolean fluid, boolean solid) {
        this.fluid = fluid;
        this.solid = solid;
        this.defaultState = new BlockState(this);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
