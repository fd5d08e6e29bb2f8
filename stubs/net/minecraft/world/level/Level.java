// Stand-in for Minecraft 1.20.1's Level (not the game's code): blocks set by a caller (air elsewhere), entities, rain,
// time and rules as plain state; heights and entity searches computed from them; sounds played are recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    public final boolean f_46443_; // isClientSide
    public final RandomSource f_46441_ = RandomSource.m_216327_(); // random
    public final int minBuildHeight;
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final GameRules gameRules = new GameRules();
    public long gameTime;
    public long dayTime;
    public boolean raining;

    public record PlayedSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                              float volume, float pitch) {
    }

    protected Level(boolean clientSide, int minBuildHeight) {
        this.f_46443_ = clientSide;
        this.minBuildHeight = minBuildHeight;
    }

    public boolean m_5776_() { // isClientSide
        return f_46443_;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { // getBlockState
        // Positions outside the build height also give plain air, or whatever a caller stored
        // there, unlike the game, whose Level answers void air below and above the world.
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * The heightmap type is ignored: the column's top is found by scanning every stored block and
     * counting only those marked solid or fluid.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) { // getHeight: above the top motion-blocking block
        int top = minBuildHeight;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == x && p.m_123343_() == z && (e.getValue().block.solid || e.getValue().block.fluid)) {
                top = Math.max(top, p.m_123342_() + 1);
            }
        }
        return top;
    }

    public boolean m_46758_(BlockPos pos) { // isRainingAt: open sky in the rain (biomes not modelled: all rain)
        return raining && pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_());
    }

    public long m_46467_() { // getGameTime
        return gameTime;
    }

    public GameRules m_46469_() { // getGameRules
        return gameRules;
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) { // playSound
        sounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) { // getEntities
        List<Entity> found = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && e.m_20191_().intersects(box) && filter.test(e)) {
                found.add(e);
            }
        }
        return found;
    }
}
