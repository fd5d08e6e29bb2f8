/*
 * Declares the mod's item register and seventeen flight-unit entries, each an
 * EleniumFlightUnitItem built from a constructor call followed by a chained tuning call.
 * Construction is deferred: each supplier lambda runs only when the ITEMS register fires, and
 * whatever tuning returns is the object stored. The entries share one item class and differ only
 * in numeric arguments and in their choice of design, sound profile and HUD generation. In every
 * entry a true tenth argument is paired with 0.0F as the eleventh, and false with a nonzero
 * eleventh.
 */
package com.ixvirix.flight.item;

import com.ixvirix.flight.client.model.FlightUnitModel;
import com.ixvirix.flight.sound.FlightSoundProfile;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static fields; the class needs no instances, and other code reaches each item through
 * its RegistryObject field below.
 */
public class ModItems {

    /**
     * Entries are built only when this register is attached to the mod event bus. Until
     * registration runs, each RegistryObject below holds no item and calling get() on it fails.
     * The "ixvirix" namespace prefixes every registry name, and those names must stay lowercase
     * and unique.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "ixvirix");

    /**
     * Registered as ixvirix:elenium_type95_flight_unit; renaming the string changes the item's ID,
     * so stacks saved under the old name would no longer resolve to this item.
     */
    public static final RegistryObject<Item> ELENIUM_TYPE95_FLIGHT_UNIT =
            ITEMS.register("elenium_type95_flight_unit", () -> new EleniumFlightUnitItem(
                    1_000_000, 0.082F, 1.55D, 0x262D33,
                    FlightUnitModel.FlightDesign.MAGE_UNIT,
                    FlightSoundProfile.PROTOTYPE_MANA_CORE,
                    320, 1.65F, 1.25F, false, 0.15F, EleniumFlightUnitItem.HudGeneration.MILITARY_STANDARD
            ).tuning(1.35F, 1.1F, 10, 3.0D, 0.0D, 0.0D));

    /**
     * At 500_000 it has the smallest first argument among the MAGE_UNIT entries, and it uses the
     * VINTAGE_EARLY_MAGE plus VINTAGE_ANALOG pairing that the Commonwealth and Entente entries
     * also use.
     */
    public static final RegistryObject<Item> ELENIUM_TYPE97_FLIGHT_UNIT =
            ITEMS.register("elenium_type97_flight_unit", () -> new EleniumFlightUnitItem(
                    500_000, 0.068F, 1.38D, 0x38444C,
                    FlightUnitModel.FlightDesign.MAGE_UNIT,
                    FlightSoundProfile.VINTAGE_EARLY_MAGE,
                    200, 1.40F, 1.00F, false, 0.25F, EleniumFlightUnitItem.HudGeneration.VINTAGE_ANALOG
            ).tuning(0.8F, 0.85F, 14, 4.0D, 0.0D, 0.0D));

    /**
     * One of two TACTICAL_WINGS entries; SHADOW_RECON_WINGS has higher values in each of the first
     * three numeric arguments (1_000_000, 0.084F, 1.62D against 750_000, 0.074F, 1.45D here).
     */
    public static final RegistryObject<Item> REPUBLIC_TYPE101_FLIGHT_UNIT =
            ITEMS.register("republic_type101_flight_unit", () -> new EleniumFlightUnitItem(
                    750_000, 0.074F, 1.45D, 0x25384D,
                    FlightUnitModel.FlightDesign.TACTICAL_WINGS,
                    FlightSoundProfile.AERODYNAMIC_STREAM,
                    270, 1.50F, 1.15F, false, 0.15F, EleniumFlightUnitItem.HudGeneration.MILITARY_STANDARD
            ).tuning(0.75F, 1.00F, 12, 2.0D, 0.0D, 0.0D));

    /**
     * Shares the HEAVY_ROCKET design and HEAVY_ROCKET_BOOSTER sound with
     * HEAVY_INDUSTRIAL_ROCKET_PACK; both have nonzero fifth and sixth tuning arguments, 2.0D with
     * 0.25D here and 2.0D with 0.40D there.
     */
    public static final RegistryObject<Item> FEDERATION_TYPE82_FLIGHT_UNIT =
            ITEMS.register("federation_type82_flight_unit", () -> new EleniumFlightUnitItem(
                    1_500_000, 0.060F, 1.30D, 0x5C2424,
                    FlightUnitModel.FlightDesign.HEAVY_ROCKET,
                    FlightSoundProfile.HEAVY_ROCKET_BOOSTER,
                    190, 1.30F, 0.85F, false, 0.30F, EleniumFlightUnitItem.HudGeneration.VINTAGE_ANALOG
            ).tuning(1.25F, 0.75F, 20, 7.0D, 2.0D, 0.25D));

    /**
     * The tenth argument is true, so the eleventh is 0.0F, keeping the pairing that every entry in
     * this class follows.
     */
    public static final RegistryObject<Item> ALLIED_TYPE1923_FLIGHT_UNIT =
            ITEMS.register("allied_type1923_flight_unit", () -> new EleniumFlightUnitItem(
                    850_000, 0.076F, 1.48D, 0x6C7A89,
                    FlightUnitModel.FlightDesign.BACK_JETPACK,
                    FlightSoundProfile.MODERN_MILITARY_JET,
                    240, 1.52F, 1.00F, true, 0.0F, EleniumFlightUnitItem.HudGeneration.MILITARY_STANDARD
            ).tuning(1.0F, 0.95F, 12, 5.0D, 1.0D, 0.10D));

    /**
     * Its third tuning argument is 7, the second lowest in the list after the 5 used by the thrust
     * boots.
     */
    public static final RegistryObject<Item> COMMONWEALTH_MK2_FLIGHT_UNIT =
            ITEMS.register("commonwealth_mk2_flight_unit", () -> new EleniumFlightUnitItem(
                    650_000, 0.070F, 1.40D, 0x5E503F,
                    FlightUnitModel.FlightDesign.MAGE_UNIT,
                    FlightSoundProfile.VINTAGE_EARLY_MAGE,
                    220, 1.55F, 1.00F, false, 0.20F, EleniumFlightUnitItem.HudGeneration.VINTAGE_ANALOG
            ).tuning(1.05F, 1.20F, 7, 3.0D, 0.0D, 0.0D));

    /**
     * Uses the same design, sound profile and HUD as the Commonwealth unit, but its tenth argument
     * is true and its eleventh is 0.0F.
     */
    public static final RegistryObject<Item> ENTENTE_SKIRIG_FLIGHT_UNIT =
            ITEMS.register("entente_skirig_flight_unit", () -> new EleniumFlightUnitItem(
                    600_000, 0.066F, 1.42D, 0x3D5A45,
                    FlightUnitModel.FlightDesign.MAGE_UNIT,
                    FlightSoundProfile.VINTAGE_EARLY_MAGE,
                    210, 1.40F, 1.10F, true, 0.0F, EleniumFlightUnitItem.HudGeneration.VINTAGE_ANALOG
            ).tuning(0.70F, 0.80F, 14, 3.0D, 0.0D, 0.0D));

    /**
     * Uses the same design, sound and HUD as ALLIED_TYPE1923, but its tenth argument is false and
     * its eleventh is a nonzero 0.15F.
     */
    public static final RegistryObject<Item> TACTICAL_COMBAT_JETPACK =
            ITEMS.register("tactical_combat_jetpack", () -> new EleniumFlightUnitItem(
                    800_000, 0.072F, 1.45D, 0x4D5838,
                    FlightUnitModel.FlightDesign.BACK_JETPACK,
                    FlightSoundProfile.MODERN_MILITARY_JET,
                    250, 1.55F, 1.15F, false, 0.15F, EleniumFlightUnitItem.HudGeneration.MILITARY_STANDARD
            ).tuning(1.0F, 1.0F, 11, 5.0D, 1.0D, 0.05D));

    /**
     * At 2_500_000 it has the larger first argument of the two HEAVY_ROCKET entries. It also has
     * the lowest nonzero second argument (0.056F) and, apart from the two 1.0D diving entries, the
     * lowest third (1.25D).
     */
    public static final RegistryObject<Item> HEAVY_INDUSTRIAL_ROCKET_PACK =
            ITEMS.register("heavy_industrial_rocket_pack", () -> new EleniumFlightUnitItem(
                    2_500_000, 0.056F, 1.25D, 0xD4A017,
                    FlightUnitModel.FlightDesign.HEAVY_ROCKET,
                    FlightSoundProfile.HEAVY_ROCKET_BOOSTER,
                    180, 1.25F, 0.80F, false, 0.35F, EleniumFlightUnitItem.HudGeneration.VINTAGE_ANALOG
            ).tuning(1.55F, 0.70F, 22, 6.0D, 2.0D, 0.40D));

    /**
     * The only entry using STEALTH_RECON_WHISPER; its fourth tuning argument of 1.0D is the
     * smallest in the list and is shared only with the diving mask.
     */
    public static final RegistryObject<Item> SHADOW_RECON_WINGS =
            ITEMS.register("shadow_recon_wings", () -> new EleniumFlightUnitItem(
                    1_000_000, 0.084F, 1.62D, 0x1C1F24,
                    FlightUnitModel.FlightDesign.TACTICAL_WINGS,
                    FlightSoundProfile.STEALTH_RECON_WHISPER,
                    340, 1.72F, 1.30F, true, 0.0F, EleniumFlightUnitItem.HudGeneration.ADVANCED_DIGITAL
            ).tuning(0.90F, 1.25F, 9, 1.0D, 0.0D, 0.0D));

    /**
     * Its seventh argument of 380 is the largest in the list. It is one of three ADVANCED_DIGITAL
     * entries, alongside the recon wings and the thrust boots.
     */
    public static final RegistryObject<Item> ELENIUM_TYPE95_EXO =
            ITEMS.register("elenium_type95_exo", () -> new EleniumFlightUnitItem(
                    2_000_000, 0.086F, 1.68D, 0x22303A,
                    FlightUnitModel.FlightDesign.TWIN_DRIVE_EXO,
                    FlightSoundProfile.PROTOTYPE_MANA_CORE,
                    380, 1.85F, 1.40F, true, 0.0F, EleniumFlightUnitItem.HudGeneration.ADVANCED_DIGITAL
            ).tuning(1.60F, 0.90F, 9, 6.0D, 2.0D, 0.15D));

    /**
     * Holds the largest first argument (3_500_000), the largest tuning integer (26) and the
     * largest fourth through sixth tuning values (10.0D, 3.0D, 0.50D) of any entry.
     */
    public static final RegistryObject<Item> TITAN_SIEGE_FRAME =
            ITEMS.register("titan_siege_frame", () -> new EleniumFlightUnitItem(
                    3_500_000, 0.064F, 1.35D, 0x483C32,
                    FlightUnitModel.FlightDesign.SIEGE_ARTILLERY,
                    FlightSoundProfile.HEAVY_ROCKET_BOOSTER,
                    220, 1.45F, 0.90F, false, 0.30F, EleniumFlightUnitItem.HudGeneration.MILITARY_STANDARD
            ).tuning(1.40F, 0.80F, 26, 10.0D, 3.0D, 0.50D));

    /**
     * Has the highest third (1.70D) and eighth (1.90F) constructor arguments of any entry,
     * together with the smallest tuning integer, 5.
     */
    public static final RegistryObject<Item> VALKYRIE_THRUST_BOOTS =
            ITEMS.register("valkyrie_thrust_boots", () -> new EleniumFlightUnitItem(
                    600_000, 0.078F, 1.70D, 0x4A6984,
                    FlightUnitModel.FlightDesign.THRUST_BOOTS,
                    FlightSoundProfile.MODERN_MILITARY_JET,
                    110, 1.90F, 1.40F, true, 0.0F, EleniumFlightUnitItem.HudGeneration.ADVANCED_DIGITAL
            ).tuning(1.10F, 1.35F, 5, 3.0D, 1.0D, 0.0D));

    /**
     * Its seventh argument of 76 sits just above the 64 of the two abyssal entries and below the
     * 100 or more used everywhere else.
     */
    public static final RegistryObject<Item> AQUASURF_SKIMMER_UNIT =
            ITEMS.register("aquasurf_skimmer_unit", () -> new EleniumFlightUnitItem(
                    700_000, 0.065F, 1.45D, 0x1F5B6E,
                    FlightUnitModel.FlightDesign.HYDRO_SKIMMER,
                    FlightSoundProfile.AERODYNAMIC_STREAM,
                    76, 1.40F, 1.50F, true, 0.0F, EleniumFlightUnitItem.HudGeneration.MILITARY_STANDARD
            ).tuning(0.85F, 0.90F, 14, 2.0D, 0.0D, 0.0D));

    /**
     * This entry and ABYSSAL_DIVING_MASK are the only ones with a 0.000F second, 1.0D third and
     * 0.0F eighth argument. The two differ only in first argument, design and fourth tuning value.
     */
    public static final RegistryObject<Item> ABYSSAL_SCUBA_RIG =
            ITEMS.register("abyssal_scuba_rig", () -> new EleniumFlightUnitItem(
                    800_000, 0.000F, 1.0D, 0x1C2833,
                    FlightUnitModel.FlightDesign.TACTICAL_SCUBA,
                    FlightSoundProfile.PROTOTYPE_MANA_CORE,
                    64, 0.0F, 2.0F, true, 0.0F, EleniumFlightUnitItem.HudGeneration.VINTAGE_ANALOG
            ).tuning(1.0F, 1.0F, 12, 3.0D, 0.0D, 0.0D));

    /**
     * Its first argument of 200_000 is the smallest of all entries.
     */
    public static final RegistryObject<Item> ABYSSAL_DIVING_MASK =
            ITEMS.register("abyssal_diving_mask", () -> new EleniumFlightUnitItem(
                    200_000, 0.000F, 1.0D, 0x1C2833,
                    FlightUnitModel.FlightDesign.DIVING_MASK,
                    FlightSoundProfile.PROTOTYPE_MANA_CORE,
                    64, 0.0F, 2.0F, true, 0.0F, EleniumFlightUnitItem.HudGeneration.VINTAGE_ANALOG
            ).tuning(1.0F, 1.0F, 12, 1.0D, 0.0D, 0.0D));

    /**
     * The third entry with a 0.000F second argument, but unlike the abyssal pair it keeps a
     * nonzero third (1.35D) and eighth (1.20F).
     */
    public static final RegistryObject<Item> URBAN_SCOUT_EXOLEGS =
            ITEMS.register("urban_scout_exolegs", () -> new EleniumFlightUnitItem(
                    300_000, 0.000F, 1.35D, 0x4E5559,
                    FlightUnitModel.FlightDesign.URBAN_EXO_LEGS,
                    FlightSoundProfile.MODERN_MILITARY_JET,
                    100, 1.20F, 1.50F, true, 0.0F, EleniumFlightUnitItem.HudGeneration.MILITARY_STANDARD
            ).tuning(1.0F, 1.0F, 12, 4.0D, 1.0D, 0.20D));
}
