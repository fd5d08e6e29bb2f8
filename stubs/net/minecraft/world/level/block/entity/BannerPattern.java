// Stand-in for Minecraft 1.20.1's BannerPattern (not the game's code): a banner layer pattern named by the hash name
// banner NBT stores; the game's patterns, one holder each, are found by that name.
package net.minecraft.world.level.block.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;

public record BannerPattern(String hashname) {
    private static final Map<String, Holder<BannerPattern>> BY_HASH = new HashMap<>();

    static { // the base layer "b", then the patterns a loom or crafting adds
        for (String hash : ("b bs ts ls rs cs ms drs dls ss cr sc bl br tl tr bt tt bts tts ld rd lud rud mc mr vh hh vhr "
                + "hhb bo cbo gra gru bri glb cre sku flo moj pig").split(" ")) {
            BannerPattern pattern = new BannerPattern(hash);
            BY_HASH.put(hash, () -> pattern);
        }
    }

    public static Holder<BannerPattern> byHash(String hash) { // null when no pattern has that name
        return BY_HASH.get(hash);
    }
}
