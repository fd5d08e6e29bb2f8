// Stand-in for Minecraft 1.20.1's Axis (not the game's code): rotations about a fixed axis as JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians); // YP

    Quaternionf m_252961_(float radians); // rotation

    default Quaternionf m_252977_(float degrees) { // rotationDegrees
        return m_252961_((float) Math.toRadians(degrees));
    }
}
