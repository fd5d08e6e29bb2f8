// Stand-in for Minecraft 1.20.1's BlockParticleOption (not the game's code): a block particle with its block state.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public record BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) implements ParticleOptions {
}
