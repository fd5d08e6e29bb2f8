/*
 * Defines the fixed set of visual flight rig designs, each paired with a display name that its
 * getter returns unchanged.
 */
package com.ixvirix.flight.client.model;

/**
 * Holds the enum that identifies the different visual flight rig designs.
 */
public final class FlightUnitModel {
    private FlightUnitModel() {} // Prevent instantiation

    /**
     * RigAnimationDriver packs a design's ordinal into the low six bits of its track key, so
     * reordering these constants changes those keys, and any ordinal of 64 or more would spill
     * into the entity-id bits.
     */
    public enum FlightDesign {
        MAGE_UNIT("Imperial Aerial Mage Rig"),
        BACK_JETPACK("Conventional Combat Jetpack"),
        TACTICAL_WINGS("Tactical Apex Glider-Jet"),
        HEAVY_ROCKET("Titan Industrial Rocket Rig"),
        TWIN_DRIVE_EXO("Type 95 Quad-Core Exoskeleton"),
        SIEGE_ARTILLERY("Titan Siege Assault Rig"),
        THRUST_BOOTS("Valkyrie Hover-Thrust Boots"),
        HYDRO_SKIMMER("Aquasurf Hydro-Glider Rig"),
        TACTICAL_SCUBA("Abyssal Combat Scuba Rig"),
        URBAN_EXO_LEGS("Urban Tactical Kinetic Exoskeleton"),
        DIVING_MASK("Abyssal Tactical Diving Mask");

        private final String displayName;

        FlightDesign(String name) {
            this.displayName = name;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
