// Stand-in for DataFixerUpper's Pair as used by Minecraft 1.20.1 (not the library's code): two values.
package com.mojang.datafixers.util;

public record Pair<F, S>(F getFirst, S getSecond) {
    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }
}
