// Stand-in for Minecraft 1.20.1's Abilities (not the game's code): a player's flight flags and flying speed.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35935_; // flying
    public boolean f_35936_; // mayfly
    private float flyingSpeed = 0.05f;

    public float m_35942_() { // getFlyingSpeed
        return flyingSpeed;
    }

    public void m_35943_(float speed) { // setFlyingSpeed
        flyingSpeed = speed;
    }
}
