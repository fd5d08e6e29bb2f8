/*
 * Builds a Forge config spec holding one group of common settings under a "general" section. The
 * settings cover energy capacity and charge rate, per-tick energy costs for flight, hover and
 * sprint, a sprint speed multiplier, a fall-damage toggle, and exhaust particle toggles and
 * density. The static initializer runs the Common constructor against a fresh builder, so the
 * entry definitions and the finished spec come out of the same pass. COMMON holds the typed value
 * handles that other code reads, and COMMON_SPEC is the spec they belong to.
 */
package com.ixvirix.flight;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class Config {

    public static final Common COMMON;
    public static final ForgeConfigSpec COMMON_SPEC;

    static {
        // configure passes the builder to Common::new and then builds the spec, returning both as
        // a pair, so the handles in COMMON are bound to exactly this spec.
        final Pair<Common, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON = specPair.getLeft();
        COMMON_SPEC = specPair.getRight();
    }

    /**
     * Common configuration settings.
     */
    public static class Common {
        // --- Battery specs ---
        public final ForgeConfigSpec.IntValue maxEnergy;
        public final ForgeConfigSpec.IntValue maxReceive;
        public final ForgeConfigSpec.IntValue flightEnergyCost;
        public final ForgeConfigSpec.IntValue hoverEnergyCost;

        // --- Advanced flight physics ---
        public final ForgeConfigSpec.IntValue sprintEnergyCost;
        public final ForgeConfigSpec.DoubleValue sprintSpeedMultiplier;
        public final ForgeConfigSpec.BooleanValue preventFallDamage;

        // --- Dynamic exhaust particles ---
        public final ForgeConfigSpec.BooleanValue spawnManaParticles;
        public final ForgeConfigSpec.BooleanValue spawnSmokeParticles;
        public final ForgeConfigSpec.IntValue smokeDensity;

        /**
         * Every define call registers its key under the current path, so the order push, defines,
         * pop decides that all keys land inside "general".
         */
        public Common(ForgeConfigSpec.Builder builder) {
            builder.comment("Youjo Senki: Aerial Mage Equipment Configuration v2.0")
                   .push("general");

            // Ranged entries carry their bounds into the spec; here the default of 500000 sits
            // inside the 1000 to 100000000 range.
            maxEnergy = builder
                    .comment("Maximum Forge Energy (FE) capacity stored in the flight unit.")
                    .defineInRange("maxEnergy", 500000, 1000, 100000000);

            maxReceive = builder
                    .comment("Maximum FE transfer rate allowed when charging.")
                    .defineInRange("maxReceive", 5000, 10, 1000000);

            flightEnergyCost = builder
                    .comment("FE consumed per tick during active regular flight.")
                    .defineInRange("flightEnergyCost", 80, 0, 10000);

            hoverEnergyCost = builder
                    .comment("FE consumed per tick while hovering in place.")
                    .defineInRange("hoverEnergyCost", 30, 0, 5000);

            sprintEnergyCost = builder
                    .comment("FE consumed per tick while sprint boosting in the air.")
                    .defineInRange("sprintEnergyCost", 180, 0, 20000);

            // The lower bound of 1.0 keeps the multiplier from slowing the player; the default of
            // 1.40 gives 40 percent more speed.
            sprintSpeedMultiplier = builder
                    .comment("Velocity boost multiplier applied when sprint-flying.")
                    .defineInRange("sprintSpeedMultiplier", 1.40, 1.0, 5.0);

            preventFallDamage = builder
                    .comment("Whether wearing the flight unit prevents fall damage when energized.")
                    .define("preventFallDamage", true);

            spawnManaParticles = builder
                    .comment("Whether to emit cyan mana particles from the core and thrusters while flying.")
                    .define("spawnManaParticles", true);

            spawnSmokeParticles = builder
                    .comment("Whether to emit realistic turbine exhaust smoke from the foot thrusters.")
                    .define("spawnSmokeParticles", true);

            // The range starts at 1, so density can never be configured to zero.
            smokeDensity = builder
                    .comment("Exhaust smoke particle density (1 = light, 5 = heavy, 10 = extreme).")
                    .defineInRange("smokeDensity", 2, 1, 10);

            // Closes the "general" section opened with push above; each push needs a matching pop
            // before the builder produces the spec.
            builder.pop();
        }
    }
}
