// Stand-in for Minecraft 1.20.1's BannerBlockEntity (not the game's code): only the pattern-list decoding the mod calls.
package net.minecraft.world.level.block.entity;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.DyeColor;

public class BannerBlockEntity {
    // createPatterns: the base layer in the base colour, then each {Pattern: hash name, Color: dye id} entry whose
    // pattern exists, in order
    public static List<Pair<Holder<BannerPattern>, DyeColor>> m_58484_(DyeColor base, ListTag patterns) {
        List<Pair<Holder<BannerPattern>, DyeColor>> layers = new ArrayList<>();
        layers.add(Pair.of(BannerPattern.byHash("b"), base));
        for (Tag tag : patterns) {
            CompoundTag layer = (CompoundTag) tag;
            Holder<BannerPattern> pattern = BannerPattern.byHash(layer.getString("Pattern"));
            if (pattern != null) {
                layers.add(Pair.of(pattern, DyeColor.m_41053_(layer.m_128451_("Color"))));
            }
        }
        return layers;
    }
}
