// Stand-in for Minecraft 1.20.1's WalkAnimationState (not the game's code): the limb swing position and speed, with
// their values between ticks.
package net.minecraft.world.entity;

public class WalkAnimationState {
    public float speedOld;
    public float speed;
    public float position;

    public float m_267590_(float partialTick) { // position at the partial tick
        return position - speed * (1.0f - partialTick);
    }

    public float m_267711_(float partialTick) { // speed at the partial tick
        return speedOld + (speed - speedOld) * partialTick;
    }
}
