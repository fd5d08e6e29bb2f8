// Stand-in for Minecraft 1.20.1's SoundEvents (not the game's code): the sounds the mod plays,
// each named by its field since the stand-in has no sound registry.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Each sound's id is just its own field name, unlike Minecraft's SoundEvents, which registers
 * every sound under its game id in the sound registry.
 */
public final class SoundEvents {
    public static final SoundEvent f_11668_ = new SoundEvent(new ResourceLocation("f_11668_"));
    public static final SoundEvent f_11705_ = new SoundEvent(new ResourceLocation("f_11705_"));
    public static final SoundEvent f_11715_ = new SoundEvent(new ResourceLocation("f_11715_"));
    public static final SoundEvent f_11736_ = new SoundEvent(new ResourceLocation("f_11736_"));
    public static final SoundEvent f_11737_ = new SoundEvent(new ResourceLocation("f_11737_"));
    public static final SoundEvent f_11738_ = new SoundEvent(new ResourceLocation("f_11738_"));
    public static final SoundEvent f_11739_ = new SoundEvent(new ResourceLocation("f_11739_"));
    public static final SoundEvent f_11768_ = new SoundEvent(new ResourceLocation("f_11768_"));
    public static final SoundEvent f_11784_ = new SoundEvent(new ResourceLocation("f_11784_"));
    public static final SoundEvent f_11822_ = new SoundEvent(new ResourceLocation("f_11822_"));
    public static final SoundEvent f_11871_ = new SoundEvent(new ResourceLocation("f_11871_"));
    public static final SoundEvent f_11874_ = new SoundEvent(new ResourceLocation("f_11874_"));
    public static final SoundEvent f_11886_ = new SoundEvent(new ResourceLocation("f_11886_"));
    public static final SoundEvent f_11892_ = new SoundEvent(new ResourceLocation("f_11892_"));
    public static final SoundEvent f_11913_ = new SoundEvent(new ResourceLocation("f_11913_"));
    public static final SoundEvent f_11914_ = new SoundEvent(new ResourceLocation("f_11914_"));
    public static final SoundEvent f_11918_ = new SoundEvent(new ResourceLocation("f_11918_"));
    public static final SoundEvent f_11928_ = new SoundEvent(new ResourceLocation("f_11928_"));
    public static final SoundEvent f_11930_ = new SoundEvent(new ResourceLocation("f_11930_"));
    public static final SoundEvent f_11932_ = new SoundEvent(new ResourceLocation("f_11932_"));
    public static final SoundEvent f_11937_ = new SoundEvent(new ResourceLocation("f_11937_"));
    public static final SoundEvent f_12052_ = new SoundEvent(new ResourceLocation("f_12052_"));
    public static final SoundEvent f_12311_ = new SoundEvent(new ResourceLocation("f_12311_"));
    public static final SoundEvent f_12312_ = new SoundEvent(new ResourceLocation("f_12312_"));
    public static final SoundEvent f_12320_ = new SoundEvent(new ResourceLocation("f_12320_"));
    public static final SoundEvent f_12375_ = new SoundEvent(new ResourceLocation("f_12375_"));
    public static final SoundEvent f_12517_ = new SoundEvent(new ResourceLocation("f_12517_"));
    public static final SoundEvent f_12518_ = new SoundEvent(new ResourceLocation("f_12518_"));
    public static final SoundEvent f_12519_ = new SoundEvent(new ResourceLocation("f_12519_"));
    public static final SoundEvent f_144243_ = new SoundEvent(new ResourceLocation("f_144243_"));
    public static final SoundEvent f_215771_ = new SoundEvent(new ResourceLocation("f_215771_"));
    public static final SoundEvent f_215772_ = new SoundEvent(new ResourceLocation("f_215772_"));
    public static final SoundEvent f_276532_ = new SoundEvent(new ResourceLocation("f_276532_"));
}
