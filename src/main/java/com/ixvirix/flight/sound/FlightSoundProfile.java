/*
 * Six flight sound presets, each pairing cruise and sprint volume and pitch with an audible range
 * and a string id, and playing layered vanilla sounds at a player's position. playTakeoff,
 * playCruising and playSprint each read the player's level and coordinates once, then switch on
 * the constant to issue two to five m_6263_ calls under SoundSource.PLAYERS with null as the first
 * argument. Takeoff uses only literal volumes and pitches. Cruising and sprint derive each layer's
 * volume from cruiseVolume or sprintVolume.
 */
package com.ixvirix.flight.sound;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Constructor arguments run cruiseVolume, cruisePitch, sprintVolume, sprintPitch, audibleRange,
 * id. HEAVY_ROCKET_BOOSTER has the loudest volumes (0.55, 0.85), the lowest pitches (0.70, 0.75)
 * and the largest range (38.0). STEALTH_RECON_WHISPER is the opposite on all three: 0.22 and 0.35,
 * 1.55 and 1.60, and 10.0.
 */
public enum FlightSoundProfile {
    PROTOTYPE_MANA_CORE(0.42F, 1.25F, 0.75F, 1.30F, 24.0F, "prototype_mana"),
    AERODYNAMIC_STREAM (0.40F, 1.35F, 0.70F, 1.35F, 22.0F, "aerodynamic_stream"),
    MODERN_MILITARY_JET(0.45F, 1.10F, 0.75F, 1.15F, 26.0F, "modern_military_jet"),
    STEALTH_RECON_WHISPER(0.22F, 1.55F, 0.35F, 1.60F, 10.0F, "stealth_recon_whisper"),
    HEAVY_ROCKET_BOOSTER(0.55F, 0.70F, 0.85F, 0.75F, 38.0F, "heavy_rocket_booster"),
    VINTAGE_EARLY_MAGE  (0.38F, 0.95F, 0.70F, 1.05F, 20.0F, "vintage_early_mage");

    /**
     * Volume of the first cruising layer. The second layer plays at a fraction of it, for example
     * PROTOTYPE_MANA_CORE at 0.42 × 0.45 = 0.189.
     */
    public final float cruiseVolume;
    /**
     * Read only by the first cruising layer of PROTOTYPE_MANA_CORE and AERODYNAMIC_STREAM. Every
     * other constant passes a literal pitch in playCruising.
     */
    public final float cruisePitch;
    /**
     * Volume of the first sprint layer, which later layers scale down. For example,
     * HEAVY_ROCKET_BOOSTER's third layer plays at 0.85 × 0.35 = 0.2975.
     */
    public final float sprintVolume;
    /**
     * Read only by the first sprint layer of PROTOTYPE_MANA_CORE and AERODYNAMIC_STREAM. The other
     * branches pass literals.
     */
    public final float sprintPitch;
    public final float audibleRange;
    public final String id;

    FlightSoundProfile(float cruiseVolume, float cruisePitch,
                       float sprintVolume, float sprintPitch,
                       float audibleRange, String id) {
        this.cruiseVolume = cruiseVolume;
        this.cruisePitch  = cruisePitch;
        this.sprintVolume = sprintVolume;
        this.sprintPitch  = sprintPitch;
        this.audibleRange = audibleRange;
        this.id           = id;
    }

    /**
     * Plays a one-shot burst whose volumes and pitches are all literals, so editing the profile
     * fields does not change it. Several volumes exceed 1.0, such as 1.6F on
     * HEAVY_ROCKET_BOOSTER's second layer. VINTAGE_EARLY_MAGE stacks the most layers, five.
     */
    public void playTakeoff(Player player) {
        // The position is read once, so every layer of one call starts at the same point.
        Level level = player.m_9236_();
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();

        // Each of the six constants has its own arrow branch, so each profile plays only its own
        // layers with no fall-through.
        switch (this) {
            case PROTOTYPE_MANA_CORE -> {
                level.m_6263_(null, x, y, z, SoundEvents.f_11736_, SoundSource.PLAYERS, 1.4F, 1.35F);
                level.m_6263_(null, x, y, z, SoundEvents.f_12519_, SoundSource.PLAYERS, 1.5F, 1.30F);
                level.m_6263_(null, x, y, z, SoundEvents.f_11932_, SoundSource.PLAYERS, 1.3F, 1.45F);
                level.m_6263_(null, x, y, z, SoundEvents.f_215772_, SoundSource.PLAYERS, 0.75F, 1.60F);
            }
            case AERODYNAMIC_STREAM -> {
                level.m_6263_(null, x, y, z, SoundEvents.f_12518_, SoundSource.PLAYERS, 1.5F, 1.35F);
                level.m_6263_(null, x, y, z, SoundEvents.f_11739_, SoundSource.PLAYERS, 1.3F, 1.50F);
                level.m_6263_(null, x, y, z, SoundEvents.f_11932_, SoundSource.PLAYERS, 1.25F, 1.40F);
            }
            case MODERN_MILITARY_JET -> {
                level.m_6263_(null, x, y, z, SoundEvents.f_11874_, SoundSource.PLAYERS, 1.45F, 1.25F);
                level.m_6263_(null, x, y, z, SoundEvents.f_12519_, SoundSource.PLAYERS, 1.5F, 1.28F);
                level.m_6263_(null, x, y, z, SoundEvents.f_11932_, SoundSource.PLAYERS, 1.35F, 1.35F);
            }
            case STEALTH_RECON_WHISPER -> {
                level.m_6263_(null, x, y, z, SoundEvents.f_12052_, SoundSource.PLAYERS, 1.15F, 1.60F);
                level.m_6263_(null, x, y, z, SoundEvents.f_12519_, SoundSource.PLAYERS, 1.25F, 1.70F);
                level.m_6263_(null, x, y, z, SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0F, 1.60F);
            }
            case HEAVY_ROCKET_BOOSTER -> {
                level.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.PLAYERS, 0.95F, 1.50F);
                level.m_6263_(null, x, y, z, SoundEvents.f_11930_, SoundSource.PLAYERS, 1.6F, 0.65F);
                level.m_6263_(null, x, y, z, SoundEvents.f_11874_, SoundSource.PLAYERS, 1.5F, 0.60F);
                level.m_6263_(null, x, y, z, SoundEvents.f_12517_, SoundSource.PLAYERS, 1.35F, 0.70F);
            }
            case VINTAGE_EARLY_MAGE -> {
                level.m_6263_(null, x, y, z, SoundEvents.f_12312_, SoundSource.PLAYERS, 1.5F, 0.85F);
                level.m_6263_(null, x, y, z, SoundEvents.f_11874_, SoundSource.PLAYERS, 1.45F, 0.80F);
                level.m_6263_(null, x, y, z, SoundEvents.f_11930_, SoundSource.PLAYERS, 1.35F, 0.80F);
                level.m_6263_(null, x, y, z, SoundEvents.f_11715_, SoundSource.PLAYERS, 1.25F, 0.90F);
                level.m_6263_(null, x, y, z, SoundEvents.f_12517_, SoundSource.PLAYERS, 1.30F, 0.80F);
            }
        }
    }

    /**
     * Plays exactly two layers: the first at full cruiseVolume, the second at 0.45 to 0.80 of it.
     * For STEALTH_RECON_WHISPER that gives 0.22 and 0.22 × 0.80 = 0.176.
     */
    public void playCruising(Player player) {
        Level level = player.m_9236_();
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();

        switch (this) {
            case PROTOTYPE_MANA_CORE -> {
                level.m_6263_(null, x, y, z, SoundEvents.f_11768_, SoundSource.PLAYERS, cruiseVolume, cruisePitch);
                level.m_6263_(null, x, y, z, SoundEvents.f_12375_, SoundSource.PLAYERS, cruiseVolume * 0.45F, 1.40F);
            }
            case AERODYNAMIC_STREAM -> {
                level.m_6263_(null, x, y, z, SoundEvents.f_11822_, SoundSource.PLAYERS, cruiseVolume, cruisePitch);
                level.m_6263_(null, x, y, z, SoundEvents.f_11737_, SoundSource.PLAYERS, cruiseVolume * 0.50F, 1.45F);
            }
            // MODERN_MILITARY_JET, HEAVY_ROCKET_BOOSTER and VINTAGE_EARLY_MAGE all open with
            // SoundEvents.f_11715_ and differ in pitch and in their second layer. Here the literal
            // 1.20 differs from this constant's cruisePitch of 1.10.
            case MODERN_MILITARY_JET -> {
                level.m_6263_(null, x, y, z, SoundEvents.f_11715_, SoundSource.PLAYERS, cruiseVolume, 1.20F);
                level.m_6263_(null, x, y, z, SoundEvents.f_11768_, SoundSource.PLAYERS, cruiseVolume * 0.65F, 1.05F);
            }
            case STEALTH_RECON_WHISPER -> {
                level.m_6263_(null, x, y, z, SoundEvents.f_276532_, SoundSource.PLAYERS, cruiseVolume, 1.60F);
                level.m_6263_(null, x, y, z, SoundEvents.f_11822_, SoundSource.PLAYERS, cruiseVolume * 0.80F, 1.50F);
            }
            // The literal 0.70 equals this constant's cruisePitch, but it is written out, so
            // changing the field would not change this layer.
            case HEAVY_ROCKET_BOOSTER -> {
                level.m_6263_(null, x, y, z, SoundEvents.f_11715_, SoundSource.PLAYERS, cruiseVolume, 0.70F);
                level.m_6263_(null, x, y, z, SoundEvents.f_12375_, SoundSource.PLAYERS, cruiseVolume * 0.60F, 0.65F);
            }
            // Same as above: the literal 0.95 matches cruisePitch but does not read it.
            case VINTAGE_EARLY_MAGE -> {
                level.m_6263_(null, x, y, z, SoundEvents.f_11715_, SoundSource.PLAYERS, cruiseVolume, 0.95F);
                level.m_6263_(null, x, y, z, SoundEvents.f_11737_, SoundSource.PLAYERS, cruiseVolume * 0.60F, 0.95F);
            }
        }
    }

    /**
     * Mirrors playCruising with sprintVolume as the base. Second layers play at 0.40 to 0.85 of
     * it, and only HEAVY_ROCKET_BOOSTER adds a third, quieter layer pitched at 1.80.
     */
    public void playSprint(Player player) {
        Level level = player.m_9236_();
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();

        switch (this) {
            case PROTOTYPE_MANA_CORE -> {
                level.m_6263_(null, x, y, z, SoundEvents.f_12518_, SoundSource.PLAYERS, sprintVolume, sprintPitch);
                level.m_6263_(null, x, y, z, SoundEvents.f_215772_, SoundSource.PLAYERS, sprintVolume * 0.40F, 1.45F);
            }
            case AERODYNAMIC_STREAM -> {
                level.m_6263_(null, x, y, z, SoundEvents.f_12517_, SoundSource.PLAYERS, sprintVolume, sprintPitch);
                level.m_6263_(null, x, y, z, SoundEvents.f_12052_, SoundSource.PLAYERS, sprintVolume * 0.55F, 1.25F);
            }
            case MODERN_MILITARY_JET -> {
                level.m_6263_(null, x, y, z, SoundEvents.f_11874_, SoundSource.PLAYERS, sprintVolume, 1.20F);
                level.m_6263_(null, x, y, z, SoundEvents.f_12517_, SoundSource.PLAYERS, sprintVolume * 0.80F, 1.10F);
            }
            // The literal 1.45 is below this constant's sprintPitch of 1.60, so this layer sounds
            // lower than the field suggests.
            case STEALTH_RECON_WHISPER -> {
                level.m_6263_(null, x, y, z, SoundEvents.f_12052_, SoundSource.PLAYERS, sprintVolume, 1.45F);
                level.m_6263_(null, x, y, z, SoundEvents.f_12519_, SoundSource.PLAYERS, sprintVolume * 0.60F, 1.70F);
            }
            // The literal 0.75 matches sprintPitch but is not read from it. The layers play at
            // 0.85, 0.7225 and 0.2975.
            case HEAVY_ROCKET_BOOSTER -> {
                level.m_6263_(null, x, y, z, SoundEvents.f_11928_, SoundSource.PLAYERS, sprintVolume, 0.75F);
                level.m_6263_(null, x, y, z, SoundEvents.f_11874_, SoundSource.PLAYERS, sprintVolume * 0.85F, 0.75F);
                level.m_6263_(null, x, y, z, SoundEvents.f_11892_, SoundSource.PLAYERS, sprintVolume * 0.35F, 1.80F);
            }
            // The literal 1.05 equals sprintPitch without reading it. The second layer plays at
            // 0.70 × 0.70 = 0.49 with pitch 1.15.
            case VINTAGE_EARLY_MAGE -> {
                level.m_6263_(null, x, y, z, SoundEvents.f_11874_, SoundSource.PLAYERS, sprintVolume, 1.05F);
                level.m_6263_(null, x, y, z, SoundEvents.f_11705_, SoundSource.PLAYERS, sprintVolume * 0.70F, 1.15F);
            }
        }
    }
}
