// Stand-in for Minecraft 1.20.1's Mth (not the game's code): the float math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    public static float m_14031_(float a) { // sin
        return (float) Math.sin(a);
    }

    public static float m_14089_(float a) { // cos
        return (float) Math.cos(a);
    }

    public static float m_14036_(float v, float min, float max) { // clamp
        return v < min ? min : Math.min(v, max);
    }

    public static float m_14177_(float deg) { // wrapDegrees to [-180, 180)
        float d = deg % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    public static int floor(double v) {
        return (int) Math.floor(v);
    }
}
