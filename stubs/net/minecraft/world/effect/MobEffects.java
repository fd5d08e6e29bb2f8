// Stand-in for Minecraft 1.20.1's MobEffects (not the game's code): the status effect types the mod applies.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19611_ = new MobEffect("night_vision"); // NIGHT_VISION
}
