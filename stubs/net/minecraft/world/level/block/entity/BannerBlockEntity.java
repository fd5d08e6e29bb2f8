// Stand-in for Minecraft 1.20.1's BannerBlockEntity (not the game's code): only the pattern-list decoding the mod calls.
package net.minecraft.world.level.block.entity;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.DyeColor;

public class BannerBlockEntity {
    public static List<Pair<Holder<BannerPattern>, DyeColor>> m_58484_(DyeColor base, ListTag patterns) { // createPatterns
        throw new UnsupportedOperationException("stand-in: banner pattern registry not modelled yet");
    }
}
