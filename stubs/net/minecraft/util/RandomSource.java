// Stand-in for Minecraft 1.20.1's RandomSource (not the game's code): a random number source backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    double m_188500_(); // nextDouble

    static RandomSource m_216327_() { // create
        return new Random()::nextDouble;
    }
}
