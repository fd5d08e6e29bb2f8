// Stand-in for Minecraft 1.20.1's BlockState (not the game's code): a block's state, answering from its block type.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    public final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public boolean m_60713_(Block b) { // is
        return block == b;
    }

    public boolean m_60795_() { // isAir
        return block == Blocks.AIR;
    }

    public FluidState m_60819_() { // getFluidState
        return new FluidState(!block.fluid);
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { // getCollisionShape
        return new VoxelShape(!block.solid);
    }
}
