package com.ixvirix.flight.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.ixvirix.flight.Config;
import com.ixvirix.flight.client.geo.RigAnimationDriver;
import com.ixvirix.flight.client.model.FlightUnitModel;
import com.ixvirix.flight.client.vfx.FlightVFXHelper;
import com.ixvirix.flight.compat.curios.CuriosCompat;
import com.ixvirix.flight.energy.EnergyCapabilityProvider;
import com.ixvirix.flight.sound.FlightSoundProfile;
import com.ixvirix.flight.telemetry.FlightStateManager;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.util.GeckoLibUtil;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * One instance serves every stack of the registered item, so every field here, including those set
 * by tuning(), applies to the whole item type. Per-stack state lives in the stack's tag: Energy,
 * CanJumpBoost, DashCooldown and the display colour.
 */
public class EleniumFlightUnitItem extends Item implements ICurioItem, DyeableLeatherItem, GeoItem {

    public static final String MOD_VERSION_STRING = "2.11.0";

    /**
     * Shared by every unit item and keyed by player UUID, one set per logical side (this one the
     * server's), so a client tick of the same player in single-player never takes the server's
     * marks. They are built from a ConcurrentHashMap so that adds and removes from different
     * threads don't corrupt them. handleFlight uses them to detect the first flying tick (takeoff
     * sound) and the first non-flying tick after that (landing shockwave).
     */
    public static final Set<UUID> FLYING_PLAYERS = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private static final Set<UUID> CLIENT_FLYING_PLAYERS = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private static Set<UUID> flyingPlayers(Player player) {
        return player.m_9236_().f_46443_ ? CLIENT_FLYING_PLAYERS : FLYING_PLAYERS;
    }

    // Stable UUID for the kinetic ground speed modifier
    private static final UUID VALKYRIE_SPEED_MODIFIER_UUID = UUID.fromString("6a345812-70b5-4b4e-9ff1-523e16f73188");

    /**
     * Fixed in the constructor from the design. It decides the vanilla slot (getEquipSlot) and
     * which getEquipped*Unit lookup can treat a worn stack as the active one.
     */
    public enum EquipmentCategory {
        TORSO_MAIN("ชุดหลักส่วนอก/หลัง (Torso/Back Rig)"),
        LEGS_AUX("อุปกรณ์เสริมส่วนขา/เท้า (Legs/Feet Frame)"),
        HEAD_AUX("อุปกรณ์เสริมส่วนศีรษะ/หน้ากาก (Head/Mask)");

        private final String displayName;
        EquipmentCategory(String n) { this.displayName = n; }
        
        public String getDisplayName() {
            return displayName;
        }
    }

    /**
     * Chosen by deriveHudGeneration unless a value is passed to the master constructor.
     */
    public enum HudGeneration {
        VINTAGE_ANALOG("Vintage Mechanical (แผงหน้าปัดทองเหลืองอนาล็อก)"),
        MILITARY_STANDARD("Military Avionics (ค็อกพิทเครื่องบินรบเรดาร์เขียว)"),
        ADVANCED_DIGITAL("Advanced Holographic (หน้าจอโฮโลกราฟิกดิจิทัล)");

        private final String displayName;
        HudGeneration(String n) { this.displayName = n; }

        public String getDisplayName() {
            return displayName;
        }
    }

    /**
     * Set once in the constructor. Unlike the tuning fields below, these cannot change after
     * registration.
     */
    private final int defaultColor;
    private final int maxEnergyCapacity;
    private final double sprintSpeedMultiplier;
    private final float baseFlightSpeed;
    private final FlightUnitModel.FlightDesign flightDesign;
    private final FlightSoundProfile soundProfile;
    private final int serviceCeiling;
    private final float boostMultiplier;
    private final float coolingRate;
    private final boolean waterproof;
    private final float rainSlowdown;
    
    // Generation HUD specifier
    private final HudGeneration hudGeneration;
    
    // Automatic wearing slot category mapping
    private final EquipmentCategory category;

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    // ── Per-tier combat & flight stats (defaults; overridden via tuning()) ──
    private float energyDrainMult = 1.0f;   // → energy drain multiplier
    /**
     * Defaults for any unit that never calls tuning(): drain ×1.0, heat ×1.0 and 12 ticks between
     * boosts (0.60 s in the tooltip). Plating is zero, so addCombatModifiers adds nothing.
     */
    private float heatGainMult    = 1.0f;   // → heat gain multiplier
    private int   boostCooldownTicks = 12;  // → ticks between boosts
    private double armor           = 0.0;   // → armor plating
    private double armorToughness  = 0.0;
    private double knockbackResist = 0.0;

    /**
     * Master constructor with explicit parameters.
     */
    public EleniumFlightUnitItem(int maxEnergyCapacity, float baseFlightSpeed, double sprintSpeedMultiplier, int defaultColor,
                                 FlightUnitModel.FlightDesign flightDesign, FlightSoundProfile soundProfile,
                                 int serviceCeiling, float boostMultiplier, float coolingRate, boolean waterproof, float rainSlowdown, HudGeneration hudGeneration) {
        super(new Properties().m_41487_(1).m_41497_(Rarity.EPIC).m_41486_());
        this.maxEnergyCapacity = maxEnergyCapacity;
        this.baseFlightSpeed = baseFlightSpeed;
        this.sprintSpeedMultiplier = sprintSpeedMultiplier;
        this.defaultColor = defaultColor;
        this.flightDesign = flightDesign;
        // A null profile falls back to the one derived from the design, so soundProfile is never
        // null for a non-null design.
        this.soundProfile = soundProfile != null ? soundProfile : deriveSoundProfile(flightDesign);
        this.serviceCeiling = serviceCeiling;
        this.boostMultiplier = boostMultiplier;
        this.coolingRate = coolingRate;
        this.waterproof = waterproof;
        this.rainSlowdown = rainSlowdown;
        // The fallback here is passed the constructor argument, not the resolved field.
        this.hudGeneration = hudGeneration != null ? hudGeneration : deriveHudGeneration(flightDesign, soundProfile);

        // Equipment category follows from the design
        if (flightDesign == FlightUnitModel.FlightDesign.DIVING_MASK) {
            this.category = EquipmentCategory.HEAD_AUX;
        } else if (flightDesign == FlightUnitModel.FlightDesign.THRUST_BOOTS
                || flightDesign == FlightUnitModel.FlightDesign.URBAN_EXO_LEGS) {
            this.category = EquipmentCategory.LEGS_AUX;
        } else {
            // Every other design, TACTICAL_SCUBA and HYDRO_SKIMMER included, is a main rig, and
            // only one main rig per player ticks at a time.
            this.category = EquipmentCategory.TORSO_MAIN;
        }
    }

    public EleniumFlightUnitItem(int maxEnergyCapacity, float baseFlightSpeed, double sprintSpeedMultiplier, int defaultColor,
                                 FlightUnitModel.FlightDesign flightDesign, FlightSoundProfile soundProfile,
                                 int serviceCeiling, float boostMultiplier, float coolingRate, boolean waterproof, float rainSlowdown) {
        // Convenience chain. Each shorter constructor fills one group of defaults and delegates to
        // the next longer one.
        this(maxEnergyCapacity, baseFlightSpeed, sprintSpeedMultiplier, defaultColor, flightDesign, soundProfile, serviceCeiling, boostMultiplier, coolingRate, waterproof, rainSlowdown, deriveHudGeneration(flightDesign, soundProfile));
    }

    public EleniumFlightUnitItem(int maxEnergyCapacity, float baseFlightSpeed, double sprintSpeedMultiplier, int defaultColor,
                                 FlightUnitModel.FlightDesign flightDesign, FlightSoundProfile soundProfile,
                                 int serviceCeiling, float boostMultiplier, float coolingRate) {
        // Defaults: not waterproof, and 20% rain slowdown (0.08 base becomes 0.064 in rain).
        this(maxEnergyCapacity, baseFlightSpeed, sprintSpeedMultiplier, defaultColor, flightDesign, soundProfile, serviceCeiling, boostMultiplier, coolingRate, false, 0.2f);
    }

    public EleniumFlightUnitItem(int maxEnergyCapacity, float baseFlightSpeed, double sprintSpeedMultiplier, int defaultColor,
                                 FlightUnitModel.FlightDesign flightDesign, FlightSoundProfile soundProfile) {
        // Defaults: service ceiling 250, boost ×1.8, cooling 1.0.
        this(maxEnergyCapacity, baseFlightSpeed, sprintSpeedMultiplier, defaultColor, flightDesign, soundProfile, 250, 1.8f, 1.0f);
    }

    public EleniumFlightUnitItem(int maxEnergyCapacity, float baseFlightSpeed, double sprintSpeedMultiplier, int defaultColor,
                                 FlightUnitModel.FlightDesign flightDesign) {
        // The profile comes from the design, e.g. BACK_JETPACK gives MODERN_MILITARY_JET and so a
        // MILITARY_STANDARD HUD.
        this(maxEnergyCapacity, baseFlightSpeed, sprintSpeedMultiplier, defaultColor, flightDesign, deriveSoundProfile(flightDesign));
    }

    /**
     * Simplified constructor: mage unit design with the default base speed.
     */
    public EleniumFlightUnitItem(int maxEnergyCapacity, double sprintSpeedMultiplier, int defaultColor) {
        // Base speed 0.08 shows as 160% cruising in the tooltip (0.08 / 0.05).
        this(maxEnergyCapacity, 0.08f, sprintSpeedMultiplier, defaultColor, FlightUnitModel.FlightDesign.MAGE_UNIT, FlightSoundProfile.PROTOTYPE_MANA_CORE);
    }

    /**
     * Registers GeckoLib animation controllers for this item, binding it to the rig controller.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "rig", 3, RigAnimationDriver::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return geoCache;
    }

    /**
     * Sets the per-tier combat & flight stat modifiers.
     *
     * @param energyDrainMult Energy drain multiplier
     * @param heatGainMult    Heat buildup multiplier
     * @param boostCooldownTicks Cooldown duration before next burst
     * @param armor           Armor points
     * @param armorToughness  Armor toughness
     * @param knockbackResist Knockback resistance
     */
    public EleniumFlightUnitItem tuning(float energyDrainMult, float heatGainMult,
                                        int boostCooldownTicks, double armor,
                                        double armorToughness, double knockbackResist) {
        // This writes to the shared item instance, so every stack of this item sees the new
        // values, in the tooltip and in energy drain alike. It returns this so it can be chained
        // onto the constructor.
        this.energyDrainMult    = energyDrainMult;
        this.heatGainMult       = heatGainMult;
        this.boostCooldownTicks = boostCooldownTicks;
        this.armor              = armor;
        this.armorToughness     = armorToughness;
        this.knockbackResist    = knockbackResist;
        return this;
    }

    /** Visual engine signature class (0.5f weak to 1.8f heavy class engines). */
    public float getThrustClass() {
        // Example: SIEGE_ARTILLERY gives 1.8, or 0.9 with the stealth profile. Any design not
        // listed, such as TACTICAL_SCUBA or DIVING_MASK, gives 0.5.
        float t;
        switch (flightDesign) {
            case SIEGE_ARTILLERY -> t = 1.8f;
            case HEAVY_ROCKET    -> t = 1.6f;
            case TWIN_DRIVE_EXO  -> t = 1.2f;
            case HYDRO_SKIMMER, BACK_JETPACK -> t = 1.0f;
            case MAGE_UNIT       -> t = 0.9f;
            case TACTICAL_WINGS  -> t = 0.75f;
            case THRUST_BOOTS, URBAN_EXO_LEGS -> t = 0.7f;
            default              -> t = 0.5f;
        }
        // The halving is applied after the design lookup, so a stealth unit's class ranges from
        // 0.25 to 0.9.
        if (soundProfile == FlightSoundProfile.STEALTH_RECON_WHISPER) {
            t *= 0.5f;
        }
        return t;
    }

    public float getEnergyDrainMult()   { return energyDrainMult; }
    public float getHeatGainMult()      { return heatGainMult; }
    public int   getBoostCooldownTicks(){ return boostCooldownTicks; }

    // ── Automatic wearing logic delegation ──────────────────────────────────────────────
    
    /**
     * Maps item EquipmentCategory (slot type) to standard EquipmentSlot.
     */
    public EquipmentSlot getEquipSlot() {
        // LEGS_AUX maps to FEET, not LEGS. The plating in m_7167_ is granted only on the slot
        // returned here.
        switch (this.category) {
            case HEAD_AUX:
                return EquipmentSlot.HEAD;
            case LEGS_AUX:
                return EquipmentSlot.FEET;
            case TORSO_MAIN:
            default:
                return EquipmentSlot.CHEST;
        }
    }

    /** Stamps physical combat defense totals into the attribute multimap. */
    private void addCombatModifiers(Multimap<Attribute, AttributeModifier> map, UUID base) {
        // Zero or negative values add nothing. Armor and toughness go to different attributes
        // under the same UUID and name.
        if (armor > 0)
            map.put(Attributes.f_22284_, new AttributeModifier(base, "Flight rig plating", armor, Operation.ADDITION));
        if (armorToughness > 0)
            map.put(Attributes.f_22285_, new AttributeModifier(base, "Flight rig plating", armorToughness, Operation.ADDITION));
        if (knockbackResist > 0)
            map.put(Attributes.f_22278_, new AttributeModifier(base, "Flight rig mass", knockbackResist, Operation.ADDITION));
    }

    // ── Sound-profile derivation ───────
    /** Derives the default sound profile from the physics design family. */
    public static FlightSoundProfile deriveSoundProfile(FlightUnitModel.FlightDesign d) {
        // A null design gives the prototype core. For a non-null design the switch below never
        // returns PROTOTYPE_MANA_CORE or STEALTH_RECON_WHISPER; those come only from an explicit
        // profile.
        if (d == null) return FlightSoundProfile.PROTOTYPE_MANA_CORE;
        return switch (d) {
            case HEAVY_ROCKET  -> FlightSoundProfile.HEAVY_ROCKET_BOOSTER;
            case BACK_JETPACK  -> FlightSoundProfile.MODERN_MILITARY_JET;
            case TACTICAL_WINGS -> FlightSoundProfile.AERODYNAMIC_STREAM;
            default            -> FlightSoundProfile.VINTAGE_EARLY_MAGE;
        };
    }

    /** Derives the tactical HUD interface theme from soundProfile and design. */
    public static HudGeneration deriveHudGeneration(FlightUnitModel.FlightDesign d, FlightSoundProfile s) {
        // Checked in this order, so a stealth profile or TWIN_DRIVE_EXO wins before the analog
        // rule. With derived profiles, HEAVY_ROCKET and MAGE_UNIT come out analog, while
        // BACK_JETPACK and TACTICAL_WINGS come out military.
        if (s == FlightSoundProfile.STEALTH_RECON_WHISPER || d == FlightUnitModel.FlightDesign.TWIN_DRIVE_EXO) {
            return HudGeneration.ADVANCED_DIGITAL;
        }
        if (s == FlightSoundProfile.VINTAGE_EARLY_MAGE || s == FlightSoundProfile.HEAVY_ROCKET_BOOSTER) {
            return HudGeneration.VINTAGE_ANALOG;
        }
        return HudGeneration.MILITARY_STANDARD;
    }

    public HudGeneration getHudGeneration() { return hudGeneration; }

    /** The procedural takeoff/cruise/sprint sound stack for this unit. */
    public FlightSoundProfile getSoundProfile() { return soundProfile; }

    /** Altitude ceiling (blocks). */
    public int getServiceCeiling() { return serviceCeiling; }

    /** Burst/boost speed multiplier. */
    public float getBoostMultiplier() { return boostMultiplier; }

    /** Heat cooling rate. */
    public float getCoolingRate() { return coolingRate; }

    /**
     * Returns the max energy capacity.
     */
    public int getMaxEnergyCapacity() {
        return maxEnergyCapacity;
    }

    /**
     * Returns the base flight speed.
     */
    public float getBaseFlightSpeed() {
        return baseFlightSpeed;
    }

    /**
     * Returns the sprint speed multiplier.
     */
    public double getSprintSpeedMultiplier() {
        return sprintSpeedMultiplier;
    }

    /**
     * Retrieves the design variation.
     */
    public FlightUnitModel.FlightDesign getFlightDesign() {
        return flightDesign;
    }

    /**
     * Returns if thrusters are permitted to power when submerged in water.
     */
    public boolean isWaterproof() {
        return waterproof;
    }

    /**
     * Returns the speed fraction lost during rain.
     */
    public float getRainSlowdown() {
        return rainSlowdown;
    }

    /**
     * Retrieves the equipment slot category.
     */
    public EquipmentCategory getCategory() {
        return category;
    }

    /**
     * Excludes scuba, urban legs and diving mask designs from flight.
     */
    public boolean canFly() {
        // THRUST_BOOTS is a leg unit that can still fly. URBAN_EXO_LEGS, the other leg design,
        // cannot.
        return this.flightDesign != FlightUnitModel.FlightDesign.TACTICAL_SCUBA 
            && this.flightDesign != FlightUnitModel.FlightDesign.URBAN_EXO_LEGS 
            && this.flightDesign != FlightUnitModel.FlightDesign.DIVING_MASK;
    }

    // ── Automatic Wearing Checks ─────────────────────────────────────────────

    /**
     * Utility to verify if two flight units are structurally compatible for layering.
     */
    public static boolean isCompatible(EleniumFlightUnitItem itemA, EleniumFlightUnitItem itemB) {
        // A missing side never blocks a pairing.
        if (itemA == null || itemB == null) return true;

        EquipmentCategory catA = itemA.getCategory();
        EquipmentCategory catB = itemB.getCategory();

        // Two items of the same category cannot be layered
        if (catA == catB) {
            // Two torsos, two legs or two head units are always rejected.
            return false;
        }

        // A head unit is compatible with everything else
        if (catA == EquipmentCategory.HEAD_AUX || catB == EquipmentCategory.HEAD_AUX) {
            // From here on, exactly one item is TORSO_MAIN and the other is LEGS_AUX, because the
            // equal and head cases have already returned.
            return true;
        }

        // Layering cross-category: Torso (Main) + Leg (Aux)
        EleniumFlightUnitItem torso = (catA == EquipmentCategory.TORSO_MAIN) ? itemA : itemB;
        EleniumFlightUnitItem leg   = (catA == EquipmentCategory.LEGS_AUX) ? itemA : itemB;

        // 1. TWIN_DRIVE_EXO is incompatible with leg units
        if (torso.getFlightDesign() == FlightUnitModel.FlightDesign.TWIN_DRIVE_EXO) {
            return false;
        }

        // 2. SIEGE_ARTILLERY is incompatible with leg units
        if (torso.getFlightDesign() == FlightUnitModel.FlightDesign.SIEGE_ARTILLERY) {
            return false;
        }

        // 3. HEAVY_ROCKET is incompatible with leg units
        if (torso.getFlightDesign() == FlightUnitModel.FlightDesign.HEAVY_ROCKET) {
            return false;
        }

        // 4. Thrust boots cannot be paired with the Hydro Skimmer or Tactical Scuba rigs
        if (leg.getFlightDesign() == FlightUnitModel.FlightDesign.THRUST_BOOTS) {
            if (torso.getFlightDesign() == FlightUnitModel.FlightDesign.HYDRO_SKIMMER
                    || torso.getFlightDesign() == FlightUnitModel.FlightDesign.TACTICAL_SCUBA) {
                return false;
            }
        }

        return true;
    }

    /**
     * Derives effective speed accounting for sprint strength and rain slowdown.
     *
     * @param player     The flying player.
     * @param isSprinting Whether the player is sprinting.
     * @return Final speed value.
     */
    public float getEffectiveFlightSpeed(Player player, boolean isSprinting) {
        // Example: base 0.08 with sprint ×2.0 gives 0.16 when sprinting.
        float speed = isSprinting ? (float) (baseFlightSpeed * sprintSpeedMultiplier) : baseFlightSpeed;

        // Rain mobility limitation
        if (rainSlowdown > 0.0f && player.m_9236_().m_46758_(player.m_20183_())) {
            // Example: rainSlowdown 0.2 cuts 0.16 to 0.128. A value of 0 skips the weather lookup
            // entirely.
            speed *= (1.0f - rainSlowdown);
        }
        return speed;
    }

    @Override
    public int m_41121_(ItemStack stack) {
        // Falls back to defaultColor when the display tag or its colour entry is missing.
        CompoundTag tag = stack.m_41737_("display");
        if (tag != null && tag.m_128425_("color", 99)) {
            return tag.m_128451_("color");
        }
        return defaultColor;
    }

    @Nullable
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // A new provider is built for each stack. Every energy read and extraction in this class
        // goes through it.
        return new EnergyCapabilityProvider(stack);
    }

    public boolean canRightClickEquip(ItemStack stack) {
        return true;
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        // Only an empty target slot is filled. If it is occupied, control falls through to super
        // and nothing is swapped.
        ItemStack stack = player.m_21120_(hand);

        if (this.category == EquipmentCategory.HEAD_AUX) {
            ItemStack currentHead = player.m_6844_(EquipmentSlot.HEAD);
            if (currentHead.m_41619_()) {
                // Equip directly to Head slot
                player.m_8061_(EquipmentSlot.HEAD, stack.m_41777_());
                // The copy has to be taken before the count is zeroed, or the slot would receive
                // an empty stack.
                stack.m_41764_(0); // Empty hand
                // onEquipUnit is handed the worn copy read back from the slot, so its energy check
                // and name refer to the stack that is actually worn.
                onEquipUnit(player, player.m_6844_(EquipmentSlot.HEAD));
                // The emptied hand is replaced by the shared empty stack.
                return InteractionResultHolder.m_19092_(ItemStack.f_41583_, level.m_5776_());
            }
        } else if (this.category == EquipmentCategory.LEGS_AUX) {
            ItemStack currentFeet = player.m_6844_(EquipmentSlot.FEET);
            if (currentFeet.m_41619_()) {
                // Equip directly to Feet slot
                player.m_8061_(EquipmentSlot.FEET, stack.m_41777_());
                stack.m_41764_(0); // Empty hand
                onEquipUnit(player, player.m_6844_(EquipmentSlot.FEET));
                return InteractionResultHolder.m_19092_(ItemStack.f_41583_, level.m_5776_());
            }
        } else {
            ItemStack currentChest = player.m_6844_(EquipmentSlot.CHEST);
            if (currentChest.m_41619_()) {
                // Equip directly to Chest slot
                player.m_8061_(EquipmentSlot.CHEST, stack.m_41777_());
                stack.m_41764_(0); // Empty hand
                onEquipUnit(player, player.m_6844_(EquipmentSlot.CHEST));
                return InteractionResultHolder.m_19092_(ItemStack.f_41583_, level.m_5776_());
            }
        }

        return super.m_7203_(level, player, hand);
    }

    // ── Curios API Interface Handlers (Optional Integration) ─────────────────

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        // Wearers that are not players are ignored, so mobs in Curios slots get no flight logic.
        if (slotContext.entity() instanceof Player player) {
            tickEquippedUnit(player, stack);
        }
    }

    @Override
    public void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) {
        if (slotContext.entity() instanceof Player player) {
            onEquipUnit(player, stack);
        }
    }

    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        // Layering check in Curios slots: if another Elenium item is slotting in the same slot,
        // do NOT stop flight! Just return.
        if (newStack.m_41720_() instanceof EleniumFlightUnitItem) {
            return;
        }
        // For any other replacement, onUnequipUnit still keeps flight if an energized unit remains
        // worn elsewhere.
        if (slotContext.entity() instanceof Player player) {
            onUnequipUnit(player);
        }
    }

    /**
     * Applies the kinetic ground speed increment and combat armor profile in Curios slots.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        // In Curios slots, plating and the speed bonus both use the uuid supplied by the caller,
        // so the bonus never collides with the one worn in a vanilla slot or another Curios slot.
        Multimap<Attribute, AttributeModifier> map = HashMultimap.create();
        // Only the two leg designs get ground speed: +0.035 for THRUST_BOOTS and +0.025 for
        // URBAN_EXO_LEGS, both additive and sharing one UUID.
        if (this.flightDesign == FlightUnitModel.FlightDesign.THRUST_BOOTS) {
            map.put(Attributes.f_22279_, new AttributeModifier(
                    uuid,
                    "Valkyrie Kinetic Ground Boost",
                    0.035,
                    Operation.ADDITION
            ));
        } else if (this.flightDesign == FlightUnitModel.FlightDesign.URBAN_EXO_LEGS) {
            map.put(Attributes.f_22279_, new AttributeModifier(
                    uuid,
                    "Urban Scout Kinetic Boost",
                    0.025,
                    Operation.ADDITION
            ));
        }
        addCombatModifiers(map, uuid);
        return map;
    }

    /**
     * Applies the kinetic ground speed increment and combat armor profile in vanilla slots.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        Multimap<Attribute, AttributeModifier> map = HashMultimap.create();
        
        // 1. Speed boosts (Boots / Chestplate slots)
        if (slot == EquipmentSlot.FEET || slot == EquipmentSlot.CHEST) {
            // The speed bonus applies in FEET or CHEST regardless of getEquipSlot. Plating, below,
            // requires the unit's own slot.
            if (this.flightDesign == FlightUnitModel.FlightDesign.THRUST_BOOTS) {
                map.put(Attributes.f_22279_, new AttributeModifier(
                        VALKYRIE_SPEED_MODIFIER_UUID,
                        "Valkyrie Kinetic Ground Boost",
                        0.035,
                        Operation.ADDITION
                ));
            } else if (this.flightDesign == FlightUnitModel.FlightDesign.URBAN_EXO_LEGS) {
                map.put(Attributes.f_22279_, new AttributeModifier(
                        VALKYRIE_SPEED_MODIFIER_UUID,
                        "Urban Scout Kinetic Boost",
                        0.025,
                        Operation.ADDITION
                ));
            }
        }

        // 2. Combat armor (Only provide plating bonus on its dedicated category slot)
        if (slot == getEquipSlot()) {
            // nameUUIDFromBytes is deterministic, so each slot gets the same UUID on every call
            // and a different one from the other slots.
            UUID base = UUID.nameUUIDFromBytes(("ixvirix:rig_plating:" + slot.m_20751_()).getBytes());
            addCombatModifiers(map, base);
        }

        return map;
    }

    /**
     * Inventory tick: only runs the unit tick if the stack is worn in a vanilla armor slot.
     */
    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slotId, boolean isSelected) {
        // Only players run unit logic. Other holders skip it.
        if (!(entity instanceof Player player)) return;

        // Check itemstack worn in vanilla equipment slots using instance equality (==) for safe identity verification
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack feet = player.m_6844_(EquipmentSlot.FEET);

        // Reference equality means another stack of the same item lying in the inventory does not
        // tick. Curios-worn stacks never match here, so they are ticked only through curioTick and
        // never twice.
        boolean isWorn = (chest == stack || feet == stack || head == stack);

        // Curios slots are ticked through curioTick
        if (isWorn) {
            tickEquippedUnit(player, stack);
        }
    }

    /**
     * Entry point for both vanilla-slot and Curios ticks. Only the stack the matching
     * getEquipped*Unit lookup returns goes on to the design handlers.
     */
    public void tickEquippedUnit(Player player, ItemStack stack) {
        // Exclusivity/Redundant check for Main rigs
        if (this.category == EquipmentCategory.TORSO_MAIN) {
            // The vanilla CHEST slot wins over Curios, so a second main rig in Curios is redundant
            // and stays idle.
            ItemStack activeMain = getEquippedMainUnit(player);
            if (activeMain != stack) {
                // Warn players wearing a redundant main rig
                if (player.f_19797_ % 100 == 0 && !player.m_9236_().m_5776_()) {
                    player.m_5661_(Component.m_237110_("message.ixvirix.redundant_unit", stack.m_41786_().getString()), true);
                }
                return;
            }
        } else if (this.category == EquipmentCategory.LEGS_AUX) {
            // Same rule for legs: FEET first, then the first Curios match.
            ItemStack activeLeg = getEquippedLegUnit(player);
            if (activeLeg != stack) return;
            
            // Check compatibility with equipped main rig!
            ItemStack activeMain = getEquippedMainUnit(player);
            // An incompatible leg unit stays idle, but the main rig keeps working.
            if (activeMain != null && activeMain.m_41720_() instanceof EleniumFlightUnitItem mainUnit) {
                if (!isCompatible(mainUnit, this)) {
                    // Incompatible combo warning
                    if (player.f_19797_ % 100 == 0 && !player.m_9236_().m_5776_()) {
                        player.m_5661_(Component.m_237110_("message.ixvirix.incompatible_unit", stack.m_41786_().getString(), activeMain.m_41786_().getString()), true);
                    }
                    return;
                }
            }
        } else if (this.category == EquipmentCategory.HEAD_AUX) {
            // Head units are not compatibility-checked against anything.
            ItemStack activeHead = getEquippedHeadUnit(player);
            if (activeHead != stack) return;
        }

        // Handle specialized equipment physics
        switch (flightDesign) {
            case HYDRO_SKIMMER -> {
                handleHydroSkimmer(player, stack);
                handleFlight(player, stack); // Hydro Skimmer flies in the air too!
            }
            case URBAN_EXO_LEGS -> {
                handleUrbanExoLegs(player, stack);
            }
            case TACTICAL_SCUBA -> {
                handleTacticalScuba(player, stack);
            }
            case DIVING_MASK -> {
                handleDivingMask(player, stack);
            }
            // Every other design, THRUST_BOOTS included, takes the general flight path.
            default -> {
                handleFlight(player, stack);
            }
        }
    }

    /**
     * Validates structure and payload status.
     */
    public static boolean isItemEnergized(ItemStack stack) {
        // Empty stacks and other items are never energized. A unit with no tag, or no Energy
        // entry, holds 0 FE (as its energy capability reads it), so it is not energized.
        if (stack.m_41619_() || !(stack.m_41720_() instanceof EleniumFlightUnitItem)) return false;
        CompoundTag tag = stack.m_41783_();
        int hoverCost = Config.COMMON.hoverEnergyCost.get();
        if (tag != null && tag.m_128441_("Energy")) {
            // The comparison is strictly greater: with a hover cost of 5, 5 stored is depleted and
            // 6 is energized.
            return tag.m_128451_("Energy") > hoverCost;
        }
        return false;
    }

    /**
     * Helper to get the active EleniumFlightUnitItem that is specifically a TORSO_MAIN rig, 
     * handling both vanilla Chest slot and Curios slots.
     */
    public static ItemStack getEquippedMainUnit(Player player) {
        // The vanilla slot takes priority over any Curios slot.
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        if (chest.m_41720_() instanceof EleniumFlightUnitItem eleniumItem && eleniumItem.getCategory() == EquipmentCategory.TORSO_MAIN) {
            return chest;
        }
        if (CuriosCompat.isCuriosLoaded()) {
            // With no Curios inventory the result is null and the lookup returns null.
            ICuriosItemHandler handler = CuriosApi.getCuriosInventory(player).resolve().orElse(null);
            if (handler != null) {
                // Only the first matching curio is returned, in whatever order Curios searches.
                Optional<SlotResult> res = handler.findFirstCurio(candidate ->
                        candidate.m_41720_() instanceof EleniumFlightUnitItem curioUnit
                                && curioUnit.getCategory() == EquipmentCategory.TORSO_MAIN);
                if (res.isPresent()) {
                    return res.get().stack();
                }
            }
        }
        // Returns null, not an empty stack, so every caller must null-check.
        return null;
    }

    /**
     * Helper to get the active EleniumFlightUnitItem that is specifically a LEGS_AUX rig.
     */
    public static ItemStack getEquippedLegUnit(Player player) {
        ItemStack feet = player.m_6844_(EquipmentSlot.FEET);
        if (feet.m_41720_() instanceof EleniumFlightUnitItem eleniumItem && eleniumItem.getCategory() == EquipmentCategory.LEGS_AUX) {
            return feet;
        }
        if (CuriosCompat.isCuriosLoaded()) {
            ICuriosItemHandler handler = CuriosApi.getCuriosInventory(player).resolve().orElse(null);
            if (handler != null) {
                Optional<SlotResult> res = handler.findFirstCurio(candidate ->
                        candidate.m_41720_() instanceof EleniumFlightUnitItem curioUnit
                                && curioUnit.getCategory() == EquipmentCategory.LEGS_AUX);
                if (res.isPresent()) {
                    return res.get().stack();
                }
            }
        }
        return null;
    }

    /**
     * Helper to get the active EleniumFlightUnitItem that is specifically a HEAD_AUX rig.
     */
    public static ItemStack getEquippedHeadUnit(Player player) {
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        if (head.m_41720_() instanceof EleniumFlightUnitItem eleniumItem && eleniumItem.getCategory() == EquipmentCategory.HEAD_AUX) {
            return head;
        }
        if (CuriosCompat.isCuriosLoaded()) {
            ICuriosItemHandler handler = CuriosApi.getCuriosInventory(player).resolve().orElse(null);
            if (handler != null) {
                Optional<SlotResult> res = handler.findFirstCurio(candidate ->
                        candidate.m_41720_() instanceof EleniumFlightUnitItem curioUnit
                                && curioUnit.getCategory() == EquipmentCategory.HEAD_AUX);
                if (res.isPresent()) {
                    return res.get().stack();
                }
            }
        }
        return null;
    }

    /**
     * Helper to check if the player has a Diving Mask equipped.
     */
    public static boolean hasEquippedMask(Player player) {
        // True only for a DIVING_MASK in the active head position.
        ItemStack head = getEquippedHeadUnit(player);
        return head != null && head.m_41720_() instanceof EleniumFlightUnitItem mask 
                && mask.getFlightDesign() == FlightUnitModel.FlightDesign.DIVING_MASK;
    }

    /**
     * Helper to check if the player has a Tactical Scuba breath rig equipped.
     */
    public static boolean hasEquippedScubaRig(Player player) {
        ItemStack torso = getEquippedMainUnit(player);
        return torso != null && torso.m_41720_() instanceof EleniumFlightUnitItem rig
                && rig.getFlightDesign() == FlightUnitModel.FlightDesign.TACTICAL_SCUBA;
    }

    /**
     * Retrieves the active flight unit on the player (either Torso/Main or Leg/Aux).
     */
    public static ItemStack getEquippedFlightUnit(Player player) {
        // Torso first. A flying-capable leg unit is used only when no flying-capable main rig is
        // found.
        ItemStack torso = getEquippedMainUnit(player);
        if (torso != null && torso.m_41720_() instanceof EleniumFlightUnitItem torsoItem) {
            // A scuba main rig blocks all flight, even from thrust boots on the feet.
            if (torsoItem.getFlightDesign() == FlightUnitModel.FlightDesign.TACTICAL_SCUBA) {
                return null; // Scuba Rig doesn't allow flight itself
            }
            if (torsoItem.canFly()) {
                return torso;
            }
        }
        // Only THRUST_BOOTS can pass canFly here. URBAN_EXO_LEGS never counts as a flight unit.
        ItemStack leg = getEquippedLegUnit(player);
        if (leg != null && leg.m_41720_() instanceof EleniumFlightUnitItem legItem) {
            if (legItem.canFly()) {
                if (torso != null && torso.m_41720_() instanceof EleniumFlightUnitItem torsoItem) {
                    // An incompatible torso/leg pair yields no flight unit at all.
                    if (!isCompatible(torsoItem, legItem)) {
                        return null;
                    }
                }
                return leg;
            }
        }
        return null;
    }

    /**
     * Returns true if the player has an energized, active flight unit.
     */
    public static boolean hasEnergizedFlightUnit(Player player) {
        // Creative and spectator players pass even with nothing worn.
        if (player.m_7500_() || player.m_5833_()) return true; // Creative/Spectator always has it
        ItemStack rig = getEquippedFlightUnit(player);
        return rig != null && isItemEnergized(rig);
    }

    /**
     * Checks the player's Curios slots for another flight item (e.g. a flight ring)
     * that is not an Elenium flight unit.
     */
    public static boolean hasOtherFlightSource(Player player) {
        // Creative and spectator players always count as having another source, so the callers
        // never revoke their flight.
        if (player.m_7500_() || player.m_5833_()) return true; // Creative/Spectator always has it

        // Check Curios flight ring slots
        if (CuriosCompat.isCuriosLoaded()) {
            ICuriosItemHandler handler = CuriosApi.getCuriosInventory(player).resolve().orElse(null);
            if (handler != null) {
                Optional<SlotResult> ringRes = handler.findFirstCurio(stack -> {
                    // Empty stacks and Elenium units are excluded, so a second flight unit never
                    // counts as another source.
                    if (stack.m_41619_() || stack.m_41720_() instanceof EleniumFlightUnitItem) return false;
                    ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                    if (id != null) {
                        // The match is on the registry id only: any item in the angelring
                        // namespace, or any path containing "ring" or "flight".
                        return id.m_135827_().equals("angelring") || id.m_135815_().contains("ring") || id.m_135815_().contains("flight");
                    }
                    return false;
                });
                if (ringRes.isPresent()) return true;
            }
        }

        return false;
    }

    // ── Slot Lifecycle Events ────────────────────────────────────────────────

    public void onEquipUnit(Player player, ItemStack stack) {
        // Called from right-click equip and from Curios onEquip. It only grants; revoking happens
        // in onUnequipUnit and stopFlight.
        boolean isCreative = player.m_7500_() || player.m_5833_();
        String unitName = stack.m_41786_().getString();

        if (canFly()) {
            // A depleted non-creative unit gets only the no-energy message; flight is not granted.
            if (!isCreative && !isItemEnergized(stack)) {
                if (!player.m_9236_().f_46443_) {
                    player.m_5661_(Component.m_237110_("message.ixvirix.no_energy", unitName), true);
                }
            } else {
                // The speed set here is the base speed. handleFlight later switches it to the
                // sprint or rain value.
                player.m_150110_().f_35936_ = true; // allow flying
                player.m_150110_().m_35943_(baseFlightSpeed); // set flying speed
                player.m_6885_();
                if (!player.m_9236_().f_46443_) {
                    player.m_5661_(Component.m_237110_("message.ixvirix.activated", unitName), true);
                }
            }
        } else {
            // Ground-only designs just announce activation and never touch flight flags.
            if (!player.m_9236_().f_46443_) {
                player.m_5661_(Component.m_237110_("message.ixvirix.activated_ground", unitName), true);
            }
        }
    }

    public void onUnequipUnit(Player player) {
        // Layering protection: if another flight unit remains, do NOT stop flight!
        ItemStack remainingFlightUnit = getEquippedFlightUnit(player);
        if (remainingFlightUnit != null && isItemEnergized(remainingFlightUnit)) {
            return;
        }

        // From here on the unit no longer counts for flight. Tracking and FlightStateManager data
        // are cleared, and speed drops to 0.05 even when the flags below are left alone.
        flyingPlayers(player).remove(player.m_20148_());
        FlightStateManager.clearPlayerData(player.m_20148_());

        // reset capabilities and variables
        player.m_150110_().m_35943_(0.05f); // Vanilla default flight base speed

        // Only revoke allow-flying if the player has no other flight source (e.g. a flight ring)
        if (!player.m_7500_() && !player.m_5833_() && !hasOtherFlightSource(player)) {
            player.m_150110_().f_35935_ = false;
            player.m_150110_().f_35936_ = false;
            player.m_6885_();
            if (!player.m_9236_().f_46443_) {
                player.m_5661_(Component.m_237115_("message.ixvirix.deactivated"), true);
            }
        }
    }

    // ── Hydro Skimmer Physics Control ───────────────────────────────────────

    /**
     * Simulates Hydro Skimmer surface physics: rises out of water, accelerates
     * horizontally by 5.5% per tick up to 0.88 b/t while energized on water, sprays
     * wake particles, drains energy, applies 12% ground drag on dry land and clamps
     * upward velocity at the service ceiling.
     */
    public void handleHydroSkimmer(Player player, ItemStack stack) {
        // Runs before handleFlight on the same tick, so its velocity changes are seen by the
        // flight logic.
        boolean isCreative = player.m_7500_() || player.m_5833_();
        boolean hasEnergy = isCreative || isItemEnergized(stack);

        // Shallow-water auto-rise (wading through shallows)
        if (player.m_20069_()) {
            Vec3 vel = player.m_20184_();
            if (player.m_5842_()) {
                // A rise already faster than 0.42 is kept; anything slower is lifted to 0.42.
                player.m_20334_(vel.f_82479_, Math.max(vel.f_82480_, 0.42), vel.f_82481_);
            } else if (vel.f_82480_ < 0.0) {
                // Sinking is replaced by a slow 0.02 rise. Upward motion is left alone.
                player.m_20334_(vel.f_82479_, 0.02, vel.f_82481_);
            }
        }

        // A player skims if in water or standing on a water block
        boolean onWater = player.m_20069_()
                || player.m_9236_().m_8055_(player.m_20183_().m_7495_()).m_60713_(Blocks.f_49990_);

        // Standing on a water block counts as on water even outside it. Without energy, nothing
        // but the ceiling clamp applies on water.
        if (onWater && hasEnergy) {
            // Inertial surface smoothing (slide accumulation)
            Vec3 vel = player.m_20184_();
            double horizSpeedSq = vel.f_82479_ * vel.f_82479_ + vel.f_82481_ * vel.f_82481_;
            // 0.002 squared is about 0.045 blocks per tick. Slower skimming gets no boost,
            // particles, sound or drain.
            if (horizSpeedSq > 0.002) {
                double curHoriz = Math.sqrt(horizSpeedSq);
                // Terminal horizontal speed cap of 0.88 b/t
                if (curHoriz < 0.88) {
                    // This gives +5.5% per tick: 0.5 becomes 0.5275. The cap is checked before the
                    // multiply, so 0.87 can step to about 0.918.
                    player.m_20334_(vel.f_82479_ * 1.055, vel.f_82480_, vel.f_82481_ * 1.055);
                }

                // Wake foam tracking particle scripts
                if (player.m_9236_() instanceof ServerLevel sl && (player.f_19797_ % 2 == 0)) {
                    // The vector (cos yaw, sin yaw) runs sideways to the facing, so ±0.35 puts the
                    // two fans on either side of the player.
                    double yaw = Math.toRadians(player.m_146908_());
                    double px = Math.cos(yaw);
                    double pz = Math.sin(yaw);
                    double leftX = player.m_20185_() + px * 0.35, leftZ = player.m_20189_() + pz * 0.35;
                    double rightX = player.m_20185_() - px * 0.35, rightZ = player.m_20189_() - pz * 0.35;
                    double y = player.m_20186_() + 0.05;

                    // Twin prop-blast fans
                    sl.m_8767_(ParticleTypes.f_123769_, leftX, y, leftZ, 3, 0.1, 0.1, 0.1, 0.08);
                    sl.m_8767_(ParticleTypes.f_123769_, rightX, y, rightZ, 3, 0.1, 0.1, 0.1, 0.08);
                    // Light water spray
                    sl.m_8767_(ParticleTypes.f_123795_, player.m_20185_(), y, player.m_20189_(), 3, 0.2, 0.02, 0.2, 0.04);
                    // Propeller air-motion whirlwinds
                    sl.m_8767_(ParticleTypes.f_123796_, player.m_20185_(), y, player.m_20189_(), 1, 0.1, 0.02, 0.1, 0.01);
                }

                // Synchronized speedboat surface whine
                if (!player.m_9236_().f_46443_ && player.f_19797_ % 8 == 0) {
                    // Played every 8 ticks, so the sound repeats about 2.5 times a second.
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11918_, SoundSource.PLAYERS, 0.6f, 1.4f);
                }

                // Continuous fuel loss based on active thrust usage
                if (!isCreative && !player.m_9236_().f_46443_ && player.f_19797_ % 4 == 0) {
                    // 3 energy every 4 ticks, i.e. 15 per second while skimming fast enough.
                    IEnergyStorage energy = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
                    if (energy != null) {
                        energy.extractEnergy(3, false);
                    }
                }
            }
        } else if (player.m_20096_() && !onWater) {
            // Sliding friction on dry ground
            Vec3 vel = player.m_20184_();
            // Dry-land drag of 12% per tick while grounded: 0.3 becomes 0.264.
            player.m_20334_(vel.f_82479_ * 0.88, vel.f_82480_, vel.f_82481_ * 0.88);
        }

        // Maintain ceiling bounds
        if (player.m_150110_().f_35935_ && !player.m_20096_() && player.m_20186_() >= serviceCeiling) {
            // Applies only while f_35935_ is set, airborne, at or above serviceCeiling, and
            // rising. Falling is never clamped.
            Vec3 vel = player.m_20184_();
            if (vel.f_82480_ > 0.0) {
                // Example: a rise of 0.4 becomes min(0.06, 0.02) = 0.02, and a rise of 0.1 becomes
                // 0.015. Horizontal speed also loses 10%.
                player.m_20334_(vel.f_82479_ * 0.9, Math.min(vel.f_82480_ * 0.15, 0.02), vel.f_82481_ * 0.9);
            }
        }
    }

    /**
     * Simulates Tactical Scuba flippers dynamics underwater.
     */
    public void handleTacticalScuba(Player player, ItemStack stack) {
        // The scuba rig never flies. Its flight flags are forced off every tick, except in
        // creative or spectator.
        boolean isCreative = player.m_7500_() || player.m_5833_();
        boolean hasEnergy = isCreative || isItemEnergized(stack);
        boolean hasMask = hasEquippedMask(player);

        // Disable normal elenium flight abilities if wearing a Tactical Scuba Rig
        if ((player.m_150110_().f_35935_ || player.m_150110_().f_35936_) && !isCreative) {
            // Both flags are cleared together, and the sync call follows only when one of them was
            // set.
            player.m_150110_().f_35935_ = false;
            player.m_150110_().f_35936_ = false;
            player.m_6885_();
        }

        if (player.m_20069_()) {
            if (hasEnergy) {
                if (hasMask) {
                    // Infinite breath while Mask + Scuba Rig are active
                    player.m_20301_(player.m_6062_());
                    // Re-applied every tick for 260 ticks, so the effect outlasts leaving the
                    // water or running out of energy by up to 13 s.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 260, 0, false, false, false));
                    
                    // Synergy Boost: Mask + Scuba Rig together boost swim speed
                    if (player.m_6069_()) {
                        // Adds 0.048 along the look vector on every swimming tick, on top of the
                        // current velocity.
                        Vec3 look = player.m_20154_();
                        player.m_20256_(player.m_20184_().m_82549_(look.m_82490_(0.048)));
                    }
                    
                    if (player.m_9236_() instanceof ServerLevel sl && player.f_19797_ % 6 == 0) {
                        sl.m_8767_(ParticleTypes.f_123795_, player.m_20185_(), player.m_20186_() + 0.75, player.m_20189_(), 4, 0.15, 0.15, 0.15, 0.05);
                    }
                    if (!player.m_9236_().f_46443_ && player.f_19797_ % 40 == 0) {
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12320_, SoundSource.PLAYERS, 0.5f, 0.85f);
                    }
                    if (player.f_19797_ % 120 == 0 && !player.m_9236_().m_5776_()) {
                        player.m_5661_(Component.m_237115_("message.ixvirix.scuba_synergy_full"), true);
                    }
                } else {
                    // Without the Mask, air is only topped up while below half
                    if (player.m_20146_() < player.m_6062_() / 2) {
                        // Without a mask, air rises by 1 per tick only while below half: with a
                        // max of 300, it climbs to 150 and holds there.
                        player.m_20301_(player.m_20146_() + 1);
                    }
                    if (player.f_19797_ % 80 == 0 && !player.m_9236_().m_5776_()) {
                        player.m_5661_(Component.m_237115_("message.ixvirix.scuba_missing_mask"), true);
                    }
                }

                // 1 energy every 5 ticks (4 per second), only while in water with energy.
                if (!isCreative && !player.m_9236_().f_46443_ && player.f_19797_ % 5 == 0) {
                    IEnergyStorage energy = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
                    if (energy != null) {
                        energy.extractEnergy(1, false);
                    }
                }
            }
        } else if (player.m_20096_()) {
            // Block jumps/running on land just like standard flippers
            Vec3 vel = player.m_20184_();
            // Land drag of 22% per tick while grounded and out of water.
            player.m_20334_(vel.f_82479_ * 0.78, vel.f_82480_, vel.f_82481_ * 0.78);
            if (vel.f_82480_ > 0.08) {
                // Any upward speed above 0.08 on land is cut to 0.01, which blocks a normal jump.
                player.m_20334_(vel.f_82479_, 0.01, vel.f_82481_);
                if (player.f_19797_ % 30 == 0 && !player.m_9236_().m_5776_()) {
                    player.m_5661_(Component.m_237115_("message.ixvirix.scuba_jump_blocked"), true);
                }
            }
        }
    }

    // ── Diving Mask Profile ──────────────────────────────────────────────────

    public void handleDivingMask(Player player, ItemStack stack) {
        // Effects run only in water with energy. On land the mask does nothing and drains nothing.
        boolean isCreative = player.m_7500_() || player.m_5833_();
        boolean hasEnergy = isCreative || isItemEnergized(stack);
        boolean hasScubaRig = hasEquippedScubaRig(player);

        if (player.m_20069_() && hasEnergy) {
            // Keep night vision/clarity
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 260, 0, false, false, false));

            // Standalone Mask slowly restores air
            if (!hasScubaRig) {
                // Standalone mask: +1 air every third tick up to the maximum. With a scuba rig,
                // air is left to the rig.
                if (player.f_19797_ % 3 == 0 && player.m_20146_() < player.m_6062_()) {
                    player.m_20301_(player.m_20146_() + 1); // loses air slower
                }
                if (player.f_19797_ % 80 == 0 && !player.m_9236_().m_5776_()) {
                    player.m_5661_(Component.m_237115_("message.ixvirix.mask_missing_scuba"), true);
                }
            }

            // 1 energy every 10 ticks, 2 per second.
            if (!isCreative && !player.m_9236_().f_46443_ && player.f_19797_ % 10 == 0) {
                IEnergyStorage energy = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
                if (energy != null) {
                    energy.extractEnergy(1, false);
                }
            }
        }
    }

    // ── Urban Scout Legs Profile ─────────────────────────────────────────────

    public void handleUrbanExoLegs(Player player, ItemStack stack) {
        // Ground-only leg unit. Without energy, every part returns early, fall-damage reset
        // included.
        boolean isCreative = player.m_7500_() || player.m_5833_();
        boolean hasEnergy = isCreative || isItemEnergized(stack);

        // Checked before the fall reset, so a depleted unit leaves fall damage to normal rules.
        if (!hasEnergy) return;

        // Prevention of standard vanilla physical fall damages
        player.f_19789_ = 0.0f;

        // Captured once, so both the jump boost and the dash work from the velocity at the start
        // of the tick.
        Vec3 vel = player.m_20184_();

        // 1. Jump boost (once per landing, while rising from a jump)
        if (player.m_20096_()) {
            CompoundTag tag = stack.m_41784_();
            // Re-armed on every grounded tick. The flag lives in the stack's tag and moves with
            // the stack.
            tag.m_128379_("CanJumpBoost", true); // Reset jump on landing
        } else {
            CompoundTag tag = stack.m_41784_();
            // One boost per airtime: the flag is read only while airborne.
            if (tag.m_128471_("CanJumpBoost")) {
                // Boost while rising
                if (vel.f_82480_ > 0.25 && vel.f_82480_ < 0.60) {
                    // Cleared before the velocity change. After the boost the vertical speed
                    // exceeds 0.60 anyway, so the window closes too.
                    tag.m_128379_("CanJumpBoost", false); // Disabled until next landing
                    
                    // Example: a rise of 0.42 becomes 0.42 × 1.45 + 0.12 = 0.729.
                    player.m_20334_(vel.f_82479_, vel.f_82480_ * 1.45 + 0.12, vel.f_82481_);
                    // Sound, particles and the 15-energy cost run only when m_5776_() is false,
                    // while the velocity change runs on every side that ticks.
                    if (!player.m_9236_().m_5776_()) {
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12312_, SoundSource.PLAYERS, 0.7f, 1.8f);
                        if (player.m_9236_() instanceof ServerLevel sl) {
                            sl.m_8767_(ParticleTypes.f_123759_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 4, 0.12, 0.05, 0.12, 0.02);
                        }
                        if (!isCreative) {
                            IEnergyStorage energy = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
                            if (energy != null) {
                                energy.extractEnergy(15, false);
                            }
                        }
                    }
                }
            }
        }

        // 2. Ground dash (sprinting on the ground rushes forward with cooldown)
        CompoundTag tag = stack.m_41784_();
        // Read before the decrement, so the dash test below uses this tick's starting value.
        int cooldown = tag.m_128451_("DashCooldown");
        if (cooldown > 0) {
            tag.m_128405_("DashCooldown", cooldown - 1);
        }

        // Needs sprinting, grounded, zero cooldown, horizontal motion, and a tick count divisible
        // by 22.
        if (player.m_20142_() && player.m_20096_() && cooldown <= 0) {
            // Only trigger if they are moving horizontally
            if (vel.m_165925_() > 0.005 && (player.f_19797_ % 22 == 0)) {
                // The 22-tick gate is longer than this 16-tick cooldown, so sprint dashes come at
                // most every 22 ticks (1.1 s).
                tag.m_128405_("DashCooldown", 16); // 0.8 seconds cooldown
                
                Vec3 look = player.m_20154_();
                // Adds 0.42 along the look direction and sets vertical speed to 0.16, whatever it
                // was before.
                player.m_20334_(vel.f_82479_ + look.f_82479_ * 0.42, 0.16, vel.f_82481_ + look.f_82481_ * 0.42);
                
                if (!player.m_9236_().m_5776_()) {
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11932_, SoundSource.PLAYERS, 0.75f, 1.6f);
                    if (player.m_9236_() instanceof ServerLevel sl) {
                        sl.m_8767_(ParticleTypes.f_175830_, player.m_20185_(), player.m_20186_() + 0.15, player.m_20189_(), 3, 0.1, 0.08, 0.1, 0.03);
                    }
                    if (!isCreative) {
                        IEnergyStorage energy = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
                        if (energy != null) {
                            energy.extractEnergy(25, false);
                        }
                    }
                }
            }
        }
    }

    // ── Central Flight Rigging & Engine Control ──────────────────────────────

    public void handleFlight(Player player, ItemStack stack) {
        // General flight path for every flying design, HYDRO_SKIMMER included after its surface
        // pass.
        boolean isCreative = player.m_7500_() || player.m_5833_();
        // This local means creative or energized. It is not the design check canFly().
        boolean canFly = isCreative || isItemEnergized(stack);

        if (canFly) {
            boolean inWater = player.m_20069_();

            // A unit that is not waterproof shuts off in water and returns early: no drain, no
            // FlightStateManager tick, no speed update.
            if (inWater && !waterproof) {
                // Non-waterproof units stall in water
                if (player.m_150110_().f_35935_) {
                    // The stall sound and message happen only on the tick f_35935_ was still set,
                    // so they don't repeat while the player stays in water.
                    player.m_150110_().f_35935_ = false;
                    player.m_6885_();
                    if (!player.m_9236_().f_46443_) {
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11914_, SoundSource.PLAYERS, 0.9f, 1.3f);
                        player.m_5661_(Component.m_237110_("message.ixvirix.water_stall", stack.m_41786_().getString()), true);
                    }
                }
                if (player.m_150110_().f_35936_) {
                    player.m_150110_().f_35936_ = false;
                    player.m_6885_();
                }

                // Dripping water when flying in water
                if (player.m_9236_() instanceof ServerLevel sl && player.f_19797_ % 4 == 0) {
                    sl.m_8767_(ParticleTypes.f_123795_, player.m_20185_(), player.m_20186_() + 0.4, player.m_20189_(), 4, 0.25, 0.2, 0.25, 0.05);
                    sl.m_8767_(ParticleTypes.f_123762_, player.m_20185_(), player.m_20186_() + 0.8, player.m_20189_(), 2, 0.1, 0.1, 0.1, 0.02);
                }

                // Clearing the entry here means leaving water and lifting off again replays the
                // takeoff sound.
                flyingPlayers(player).remove(player.m_20148_());
                return;
            }

            // Speed is recomputed every tick, so sprint toggles and rain take effect immediately.
            boolean isSprinting = player.m_20142_();
            float effectiveSpeed = getEffectiveFlightSpeed(player, isSprinting);

            // Grant flight ability and keep the flying speed in sync
            if (!player.m_150110_().f_35936_) {
                // Granting and the first speed set happen together, followed by one sync call.
                player.m_150110_().f_35936_ = true;
                player.m_150110_().m_35943_(effectiveSpeed);
                player.m_6885_();
            } else if (player.m_150110_().m_35942_() != effectiveSpeed) {
                // Exact float comparison, so the speed is rewritten only when the computed value
                // actually changes.
                player.m_150110_().m_35943_(effectiveSpeed);
            }

            // Prevent terminal fall damage configuration
            if (Config.COMMON.preventFallDamage.get()) {
                // Zeroed every tick while enabled, including grounded ticks with the unit worn.
                player.f_19789_ = 0.0f;
            }

            // Actual vanilla flying state (false while walking on the ground)
            boolean isFlying = player.m_150110_().f_35935_;

            // Server Physical Data Tracking
            if (player instanceof ServerPlayer serverPlayer) {
                // Runs for server players whether or not they are flying, so FlightStateManager
                // also sees grounded ticks.
                FlightStateManager.tickServer(serverPlayer, this, stack, isFlying, isSprinting);
            }

            if (isFlying) {
                // The set entry marks the first flying tick. The takeoff sound plays once per
                // takeoff, on the server only.
                if (!flyingPlayers(player).contains(player.m_20148_())) {
                    flyingPlayers(player).add(player.m_20148_());
                    // One-shot ignition roar through this rig's own takeoff layer
                    if (!player.m_9236_().f_46443_) soundProfile.playTakeoff(player);
                }

                double movedX = player.m_20185_() - player.f_19854_;
                double movedZ = player.m_20189_() - player.f_19856_;
                // The threshold is on squared distance: 0.0005 is about 0.022 blocks per tick
                // horizontally.
                boolean isMoving = (movedX * movedX + movedZ * movedZ) > 0.0005;

                // Deduct energy unless operating in Creative mode
                if (!isCreative && !player.m_9236_().f_46443_) {
                    // Hover cost applies when not moving, even while sprinting. Moving costs the
                    // flight rate; sprinting while moving costs the sprint rate.
                    int requiredEnergy = Config.COMMON.hoverEnergyCost.get();
                    if (isSprinting && isMoving) {
                        FlightStateManager.PlayerFlightData data = FlightStateManager.getPlayerData(player.m_20148_());
                        // This local is built from boostStep and is separate from the item's
                        // boostMultiplier field. Example: boostStep 3 gives 1 + 2 × 0.75 = 2.5,
                        // and step 0 or 1 gives 1.0.
                        float boostMultiplier = (data != null && data.boostStep > 1) ? (1.0f + (data.boostStep - 1) * 0.75f) : 1.0f;
                        requiredEnergy = (int) (Config.COMMON.sprintEnergyCost.get() * boostMultiplier);
                    } else if (isMoving) {
                        requiredEnergy = Config.COMMON.flightEnergyCost.get();
                    }

                    // Example: a sprint cost of 10 at step 3 gives (int) 25, and with drain ×1.2
                    // that becomes round(30.0) = 30.
                    requiredEnergy = Math.round(requiredEnergy * energyDrainMult);

                    IEnergyStorage energy = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
                    if (energy != null) {
                        energy.extractEnergy(requiredEnergy, false);
                    }
                }

                // Procedural per-design thruster sound + tail FX every tick
                if (!player.m_9236_().f_46443_) {
                    // Dynamic durations based on movement state and speed level
                    if (isSprinting && isMoving) {
                        // Sounds repeat every 16 ticks when sprinting, 30 when cruising and 40
                        // when hovering, i.e. 0.8 s, 1.5 s and 2.0 s.
                        if (player.f_19797_ % 16 == 0) soundProfile.playSprint(player);     // 0.8s — lifted boost
                    } else if (isMoving) {
                        if (player.f_19797_ % 30 == 0)  soundProfile.playCruising(player);   // 1.5s — forward cruising
                    } else {
                        if (player.f_19797_ % 40 == 0)  soundProfile.playCruising(player);   // 2.0s — hovering in place
                    }

                    // Show particles
                    spawnFlightParticles(player, isSprinting, isMoving);

                    // Handle ground air-cushion downwash VFX
                    FlightVFXHelper.handleGroundDownwash((ServerLevel) player.m_9236_(), player, isSprinting, isMoving, soundProfile, getThrustClass());
                }
            } else {
                // If the player was recently flying and has just landed, trigger landing shockwaves!
                if (flyingPlayers(player).remove(player.m_20148_()) && player.m_20096_() && player.m_9236_() instanceof ServerLevel sl) {
                    // remove() returns true only for a tracked player, so the shockwave fires
                    // once, on landing. If flight ends in mid-air, the entry is dropped with no
                    // shockwave.
                    FlightVFXHelper.spawnLandingShockwave(sl, player, getThrustClass());
                }

                // Grounded gear: Valkyrie Thrust Boots boost while sprinting on the ground
                if (player.m_20096_() && isSprinting && this.flightDesign == FlightUnitModel.FlightDesign.THRUST_BOOTS) {
                    // Boots boost only above a small horizontal speed, so standing still while
                    // sprint is held does nothing.
                    if (player.m_20184_().m_165925_() > 0.002) {
                        Vec3 m = player.m_20184_();
                        // +3.5% per tick: 0.2 becomes 0.207.
                        player.m_20334_(m.f_82479_ * 1.035, m.f_82480_, m.f_82481_ * 1.035);
                        if (!isCreative && !player.m_9236_().f_46443_ && player.f_19797_ % 4 == 0) {
                            IEnergyStorage energy = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
                            if (energy != null) {
                                energy.extractEnergy(5, false);
                            }
                        }
                        // Play subtle ground thruster foot-float particles
                        if (player.m_9236_() instanceof ServerLevel sl && player.f_19797_ % 2 == 0) {
                            double yaw = Math.toRadians(player.m_146908_());
                            double px = Math.cos(yaw);
                            double pz = Math.sin(yaw);
                            double lx = player.m_20185_() + px * 0.18, lz = player.m_20189_() + pz * 0.18;
                            double rx = player.m_20185_() - px * 0.18, rz = player.m_20189_() - pz * 0.18;
                            double y = player.m_20186_() + 0.05;
                            sl.m_8767_(ParticleTypes.f_175830_, lx, y, lz, 1, 0.02, 0.02, 0.02, 0.04);
                            sl.m_8767_(ParticleTypes.f_175830_, rx, y, rz, 1, 0.02, 0.02, 0.02, 0.04);
                            sl.m_8767_(ParticleTypes.f_123762_, lx, y, lz, 1, 0.01, 0.01, 0.01, 0.01);
                            sl.m_8767_(ParticleTypes.f_123762_, rx, y, rz, 1, 0.01, 0.01, 0.01, 0.01);
                        }
                    }
                }
            }

        } else {
            // Running out of energy always drops the tracking entry, even if flight flags were
            // never set.
            flyingPlayers(player).remove(player.m_20148_());
            // Depleted transition check
            if (player.m_150110_().f_35935_ || player.m_150110_().f_35936_) {
                // stopFlight and the message happen only once, while a flag is still set, so a
                // depleted unit doesn't repeat the message every tick.
                stopFlight(player);
                if (!player.m_9236_().f_46443_) {
                    player.m_5661_(Component.m_237110_("message.ixvirix.depleted", stack.m_41786_().getString()), true);
                }
            }
        }
    }

    /**
     * Spawns jetwash streams or hover smoke based on trajectory.
     *
     * <p>When moving, samples points along the segment from the previous to the current
     * position (one per 0.26 blocks, at most 10). Movements longer than 5 blocks are
     * treated as teleports and not sampled. Returns immediately if both mana and smoke
     * particles are disabled in the config.</p>
     *
     * @param player     The active flying player.
     * @param isSprinting Flight sprint state indicator.
     * @param isMoving    Whether the player moved horizontally this tick.
     */
    private void spawnFlightParticles(Player player, boolean isSprinting, boolean isMoving) {
        // Particles are emitted only on the server level; other sides return immediately.
        if (!(player.m_9236_() instanceof ServerLevel sl)) return;

        boolean emitMana = Config.COMMON.spawnManaParticles.get();
        boolean emitSmoke = Config.COMMON.spawnSmokeParticles.get();
        // With both kinds disabled, nothing below runs, not even the hover smoke.
        if (!emitMana && !emitSmoke) return;

        Vec3 currentPos = player.m_20182_();
        Vec3 prevPos = new Vec3(player.f_19854_, player.f_19855_, player.f_19856_);

        Vec3 delta = currentPos.m_82546_(prevPos);
        double dist = delta.m_82553_();

        // Teleport protection
        if (dist > 5.0) {
            // A jump of more than 5 blocks collapses to the current position, and with distance 0
            // it takes the hover branch.
            prevPos = currentPos;
            dist = 0;
        }

        double yaw = Math.toRadians(player.m_146908_());
        double px = Math.cos(yaw);
        double pz = Math.sin(yaw);

        // The density config is clamped to 1..3 whatever value is stored.
        int density = Math.min(3, Math.max(1, Config.COMMON.smokeDensity.get()));
        boolean isStealth = soundProfile == FlightSoundProfile.STEALTH_RECON_WHISPER;

        // Hover smoke only every other tick, and only when smoke is enabled. Mana has no hover
        // effect.
        if (dist < 0.05 || !isMoving) {
            // Hovering in place — emit normal hover particles at feet
            if (player.f_19797_ % 2 == 0 && emitSmoke) {
                spawnHoverSmoke(sl, currentPos, px, pz);
            }
            return;
        }
        // One sample per 0.26 blocks: 1.0 block gives ceil(3.85) = 4, and 3.0 blocks gives 12,
        // capped to 10.
        int steps = Math.max(1, (int) Math.ceil(dist / 0.26));
        steps = Math.min(steps, 10); // cap sample points per tick

        for (int i = 0; i < steps; i++) {
            // t runs 0, 1/steps, and so on, but never reaches 1, so the current position itself is
            // never sampled. With 4 steps the lead tip sits at t = 0.75.
            double t = (double) i / steps;
            Vec3 samplePos = prevPos.m_165921_(currentPos, t);
            boolean isLeadTip = (i == steps - 1); // accent particles only at the newest sample
            spawnStreamerPoint(sl, samplePos, px, pz, isSprinting, isStealth, isLeadTip, emitMana, emitSmoke, density);
        }
    }

    /**
     * Emits dedicated hover smoke plumes specific to the flight model design.
     *
     * @param sl     Server-side level.
     * @param pos    Center feet position.
     * @param px     Cosine of the yaw.
     * @param pz     Sine of the yaw.
     */
    private void spawnHoverSmoke(ServerLevel sl, Vec3 pos, double px, double pz) {
        // There is no default branch, so designs without a case, such as HYDRO_SKIMMER, emit no
        // hover smoke.
        switch (flightDesign) {
            case SIEGE_ARTILLERY -> {
                // Twin ground thrusters
                double leftX = pos.f_82479_ - px * 0.25 - pz * -0.28, leftZ = pos.f_82481_ - pz * 0.25 + px * -0.28;
                double rightX = pos.f_82479_ - px * -0.25 - pz * -0.28, rightZ = pos.f_82481_ - pz * -0.25 + px * -0.28;
                double y = pos.f_82480_ + 0.5;
                sl.m_8767_(ParticleTypes.f_123755_, leftX, y, leftZ, 1, 0.02, -0.01, 0.02, 0.01);
                sl.m_8767_(ParticleTypes.f_123755_, rightX, y, rightZ, 1, 0.02, -0.01, 0.02, 0.01);
            }
            case HEAVY_ROCKET, BACK_JETPACK -> {
                // Twin back thruster plumes
                double leftX = pos.f_82479_ - px * 0.22 - pz * -0.22, leftZ = pos.f_82481_ - pz * 0.22 + px * -0.22;
                double rightX = pos.f_82479_ - px * -0.22 - pz * -0.22, rightZ = pos.f_82481_ - pz * -0.22 + px * -0.22;
                double y = pos.f_82480_ + 0.6;
                sl.m_8767_(ParticleTypes.f_123762_, leftX, y, leftZ, 1, 0.01, -0.01, 0.01, 0.005);
                sl.m_8767_(ParticleTypes.f_123762_, rightX, y, rightZ, 1, 0.01, -0.01, 0.01, 0.005);
            }
            case TWIN_DRIVE_EXO -> {
                // Leg thruster vortices near the ground
                double leftX = pos.f_82479_ + px * 0.22, leftZ = pos.f_82481_ + pz * 0.22;
                double rightX = pos.f_82479_ - px * 0.22, rightZ = pos.f_82481_ - pz * 0.22;
                double y = pos.f_82480_ + 0.08;
                sl.m_8767_(ParticleTypes.f_123762_, leftX, y, leftZ, 1, 0.02, -0.01, 0.02, 0.005);
                sl.m_8767_(ParticleTypes.f_123762_, rightX, y, rightZ, 1, 0.02, -0.01, 0.02, 0.005);
            }
            case MAGE_UNIT -> {
                // Single right-foot emitter
                double rightX = pos.f_82479_ - px * 0.22, rightZ = pos.f_82481_ - pz * 0.22, rightY = pos.f_82480_ + 0.08;
                sl.m_8767_(ParticleTypes.f_123762_, rightX, rightY, rightZ, 1, 0.02, -0.01, 0.02, 0.005);
            }
            case TACTICAL_WINGS -> {
                // Wake rolling off the wing tips
                double leftWingX = pos.f_82479_ - px * 0.65;
                double leftWingZ = pos.f_82481_ - pz * 0.65;
                double rightWingX = pos.f_82479_ + px * 0.65;
                double rightWingZ = pos.f_82481_ + pz * 0.65;
                double y = pos.f_82480_ + 0.7;
                sl.m_8767_(ParticleTypes.f_123762_, leftWingX, y, leftWingZ, 1, 0.01, -0.01, 0.01, 0.005);
                sl.m_8767_(ParticleTypes.f_123762_, rightWingX, y, rightWingZ, 1, 0.01, -0.01, 0.01, 0.005);
            }
            case THRUST_BOOTS -> {
                // Foot jets sole dissipation
                double leftX = pos.f_82479_ + px * 0.18, leftZ = pos.f_82481_ + pz * 0.18;
                double rightX = pos.f_82479_ - px * 0.18, rightZ = pos.f_82481_ - pz * 0.18;
                double y = pos.f_82480_ + 0.08;
                sl.m_8767_(ParticleTypes.f_123762_, leftX, y, leftZ, 1, 0.01, -0.01, 0.01, 0.005);
                sl.m_8767_(ParticleTypes.f_123762_, rightX, y, rightZ, 1, 0.01, -0.01, 0.01, 0.005);
            }
        }
    }

    /**
     * Emits smoke and streamer particles at one sampled point of the trajectory,
     * adapted to each unit's design.
     *
     * @param sl         Server-side level.
     * @param samplePos  Sampled point along linear trajectory.
     * @param px         Cosine of the yaw.
     * @param pz         Sine of the yaw.
     * @param isSprinting Sprinting state indicator.
     * @param isStealth  Stealth recon profile indicator.
     * @param isLeadTip  Whether this is the newest sample point.
     * @param emitMana   Mana particles enabled in config.
     * @param emitSmoke  Smoke particles enabled in config.
     * @param density    Configured smoke density.
     */
    private void spawnStreamerPoint(ServerLevel sl, Vec3 samplePos, double px, double pz,
                                    boolean isSprinting, boolean isStealth, boolean isLeadTip,
                                    boolean emitMana, boolean emitSmoke, int density) {
        // Stealth units skip the design switch entirely and only puff at the lead tip, so at most
        // two particles are added per tick.
        if (isStealth) {
            // Sparse stealth trails
            if (emitSmoke) {
                if (isLeadTip) {
                    // Twin wake pulses at the sides
                    double lx = samplePos.f_82479_ - px * 0.5, lz = samplePos.f_82481_ - pz * 0.5;
                    double rx = samplePos.f_82479_ + px * 0.5, rz = samplePos.f_82481_ + pz * 0.5;
                    double uy = samplePos.f_82480_ + 0.7;
                    sl.m_8767_(ParticleTypes.f_123762_, lx, uy, lz, 1, 0.02, 0.01, 0.02, 0.005);
                    sl.m_8767_(ParticleTypes.f_123762_, rx, uy, rz, 1, 0.02, 0.01, 0.02, 0.005);
                }
            }
            return;
        }

        // Designs without a case, HYDRO_SKIMMER among them, leave no trail.
        switch (flightDesign) {
            case SIEGE_ARTILLERY -> {
                // Same layout as the siege hover smoke: 0.25 to each side, 0.28 behind, at two
                // heights.
                double leftX = samplePos.f_82479_ - px * 0.25 - pz * -0.28, leftZ = samplePos.f_82481_ - pz * 0.25 + px * -0.28;
                double rightX = samplePos.f_82479_ - px * -0.25 - pz * -0.28, rightZ = samplePos.f_82481_ - pz * -0.25 + px * -0.28;
                double upperY = samplePos.f_82480_ + 0.7;
                double lowerY = samplePos.f_82480_ + 0.45;

                if (emitSmoke) {
                    // Multi-layered twin stream
                    sl.m_8767_(ParticleTypes.f_123777_, leftX, upperY, leftZ, 1, 0.01, 0.01, 0.01, 0.0005);
                    sl.m_8767_(ParticleTypes.f_123777_, rightX, upperY, rightZ, 1, 0.01, 0.01, 0.01, 0.0005);
                    sl.m_8767_(ParticleTypes.f_123777_, leftX, lowerY, leftZ, 1, 0.01, 0.01, 0.01, 0.0005);
                    sl.m_8767_(ParticleTypes.f_123777_, rightX, lowerY, rightZ, 1, 0.01, 0.01, 0.01, 0.0005);
                    
                    if (isSprinting) {
                        sl.m_8767_(ParticleTypes.f_123755_, leftX, lowerY, leftZ, 2, 0.03, 0.03, 0.03, 0.02);
                        sl.m_8767_(ParticleTypes.f_123755_, rightX, lowerY, rightZ, 2, 0.03, 0.03, 0.03, 0.02);
                    }
                }
                if (emitMana && isSprinting) {
                    sl.m_8767_(ParticleTypes.f_123744_, leftX, lowerY, leftZ, 2, 0.02, 0.02, 0.02, 0.02);
                    sl.m_8767_(ParticleTypes.f_123744_, rightX, lowerY, rightZ, 2, 0.02, 0.02, 0.02, 0.02);
                }
            }
            case HEAVY_ROCKET -> {
                // Twin booster streams
                double leftX = samplePos.f_82479_ - px * 0.24 - pz * -0.26, leftZ = samplePos.f_82481_ - pz * 0.24 + px * -0.26;
                double rightX = samplePos.f_82479_ - px * -0.24 - pz * -0.26, rightZ = samplePos.f_82481_ - pz * -0.24 + px * -0.26;
                double thrusterY = samplePos.f_82480_ + 0.55;

                if (emitSmoke) {
                    sl.m_8767_(ParticleTypes.f_123777_, leftX, thrusterY, leftZ, 1, 0.01, 0.01, 0.01, 0.0005);
                    sl.m_8767_(ParticleTypes.f_123777_, rightX, thrusterY, rightZ, 1, 0.01, 0.01, 0.01, 0.0005);
                    if (isSprinting) {
                        sl.m_8767_(ParticleTypes.f_123755_, leftX, thrusterY, leftZ, 1, 0.02, 0.02, 0.02, 0.01);
                        sl.m_8767_(ParticleTypes.f_123755_, rightX, thrusterY, rightZ, 1, 0.02, 0.02, 0.02, 0.01);
                    }
                }
                if (emitMana && isSprinting) {
                    sl.m_8767_(ParticleTypes.f_123744_, leftX, thrusterY, leftZ, 1, 0.02, 0.02, 0.02, 0.015);
                    sl.m_8767_(ParticleTypes.f_123744_, rightX, thrusterY, rightZ, 1, 0.02, 0.02, 0.02, 0.015);
                }
            }
            case TWIN_DRIVE_EXO -> {
                // Double leg thruster jets + dorsal exhaust vent
                double leftX = samplePos.f_82479_ + px * 0.22, leftZ = samplePos.f_82481_ + pz * 0.22;
                double rightX = samplePos.f_82479_ - px * 0.22, rightZ = samplePos.f_82481_ - pz * 0.22;
                double legY = samplePos.f_82480_ + 0.1;
                // Dorsal vent position
                double ventX = samplePos.f_82479_ - pz * -0.15, ventZ = samplePos.f_82481_ + px * -0.15;
                double ventY = samplePos.f_82480_ + 0.65;

                if (emitSmoke) {
                    sl.m_8767_(ParticleTypes.f_123777_, leftX, legY, leftZ, 1, 0.01, 0.01, 0.01, 0.0005);
                    sl.m_8767_(ParticleTypes.f_123777_, rightX, legY, rightZ, 1, 0.01, 0.01, 0.01, 0.0005);
                    if (isSprinting) {
                        // Exhaust from the vent
                        sl.m_8767_(ParticleTypes.f_123762_, ventX, ventY, ventZ, 2, 0.02, 0.02, 0.02, 0.002);
                    }
                }
                if (emitMana) {
                    if (isSprinting) {
                        // Jets from the leg pods
                        sl.m_8767_(ParticleTypes.f_123745_, leftX, legY, leftZ, 1, 0.015, 0.015, 0.015, 0.01);
                        sl.m_8767_(ParticleTypes.f_123745_, rightX, legY, rightZ, 1, 0.015, 0.015, 0.015, 0.01);
                        if (isLeadTip) {
                            // Accents from the vent and leg pods
                            sl.m_8767_(ParticleTypes.f_235900_, ventX, ventY, ventZ, 1, 0.03, 0.03, 0.03, 0.02);
                            sl.m_8767_(ParticleTypes.f_175830_, rightX, legY, rightZ, 1, 0.04, 0.04, 0.04, 0.02);
                            sl.m_8767_(ParticleTypes.f_175830_, leftX, legY, leftZ, 1, 0.04, 0.04, 0.04, 0.02);
                        }
                    } else if (isLeadTip) {
                        sl.m_8767_(ParticleTypes.f_175827_, leftX, legY, leftZ, 1, 0.02, 0.02, 0.02, 0.01);
                        sl.m_8767_(ParticleTypes.f_175827_, rightX, legY, rightZ, 1, 0.02, 0.02, 0.02, 0.01);
                    }
                }
            }
            case BACK_JETPACK -> {
                // Twin thruster exhaust streams from the backpack pods
                double leftX = samplePos.f_82479_ - px * 0.22 - pz * -0.22, leftZ = samplePos.f_82481_ - pz * 0.22 + px * -0.22;
                double rightX = samplePos.f_82479_ - px * -0.22 - pz * -0.22, rightZ = samplePos.f_82481_ - pz * -0.22 + px * -0.22;
                double y = samplePos.f_82480_ + 0.65;

                if (emitSmoke) {
                    // Thick engine exhaust streams
                    sl.m_8767_(ParticleTypes.f_123777_, leftX, y, leftZ, 1, 0.01, 0.01, 0.01, 0.0005);
                    sl.m_8767_(ParticleTypes.f_123777_, rightX, y, rightZ, 1, 0.01, 0.01, 0.01, 0.0005);
                }
                if (emitMana && isSprinting) {
                    sl.m_8767_(ParticleTypes.f_123744_, leftX, y, leftZ, 1, 0.02, 0.02, 0.02, 0.01);
                    sl.m_8767_(ParticleTypes.f_123744_, rightX, y, rightZ, 1, 0.02, 0.02, 0.02, 0.01);
                }
            }
            case MAGE_UNIT -> {
                // Right-foot emitter stream + back vent
                double rightX = samplePos.f_82479_ - px * 0.22, rightZ = samplePos.f_82481_ - pz * 0.22, rightY = samplePos.f_82480_ + 0.1;
                double ventX = samplePos.f_82479_ - pz * -0.15, ventZ = samplePos.f_82481_ + px * -0.15;
                double ventY = samplePos.f_82480_ + 0.65;

                if (emitSmoke) {
                    sl.m_8767_(ParticleTypes.f_123777_, rightX, rightY, rightZ, 1, 0.01, 0.01, 0.01, 0.0005);
                    if (isSprinting) {
                        sl.m_8767_(ParticleTypes.f_123762_, ventX, ventY, ventZ, 1, 0.02, 0.02, 0.02, 0.002);
                    }
                }
                if (emitMana) {
                    if (isSprinting) {
                        sl.m_8767_(ParticleTypes.f_123745_, rightX, rightY, rightZ, 1, 0.015, 0.015, 0.015, 0.01);
                        if (isLeadTip) {
                            sl.m_8767_(ParticleTypes.f_175830_, rightX, rightY, rightZ, 1, 0.04, 0.04, 0.04, 0.02);
                        }
                    } else if (isLeadTip) {
                        sl.m_8767_(ParticleTypes.f_175827_, rightX, rightY, rightZ, 1, 0.02, 0.02, 0.02, 0.01);
                    }
                }
            }
            case TACTICAL_WINGS -> {
                // Twin wake streams from the wing tips
                double wa = 0.65; // wing span
                // Tips are 0.65 to each side and 0.15 behind.
                double leftWingX = samplePos.f_82479_ - px * wa - pz * -0.15;
                double leftWingZ = samplePos.f_82481_ - pz * wa + px * -0.15;
                double rightWingX = samplePos.f_82479_ + px * wa - pz * -0.15;
                double rightWingZ = samplePos.f_82481_ + pz * wa + px * -0.15;
                double wingY = samplePos.f_82480_ + 0.7;

                if (emitSmoke) {
                    sl.m_8767_(ParticleTypes.f_123777_, leftWingX, wingY, leftWingZ, 1, 0.01, 0.01, 0.01, 0.0005);
                    sl.m_8767_(ParticleTypes.f_123777_, rightWingX, wingY, rightWingZ, 1, 0.01, 0.01, 0.01, 0.0005);
                }
                if (emitMana && isSprinting && isLeadTip) {
                    sl.m_8767_(ParticleTypes.f_175830_, leftWingX, wingY, leftWingZ, 1, 0.03, 0.03, 0.03, 0.02);
                    sl.m_8767_(ParticleTypes.f_175830_, rightWingX, wingY, rightWingZ, 1, 0.03, 0.03, 0.03, 0.02);
                }
            }
            case THRUST_BOOTS -> {
                // Dedicated sole thruster foot stream pods
                double leftX = samplePos.f_82479_ + px * 0.18, leftZ = samplePos.f_82481_ + pz * 0.18;
                double rightX = samplePos.f_82479_ - px * 0.18, rightZ = samplePos.f_82481_ - pz * 0.18;
                double bootY = samplePos.f_82480_ + 0.12;

                if (emitSmoke) {
                    sl.m_8767_(ParticleTypes.f_123777_, leftX, bootY, leftZ, 1, 0.01, 0.01, 0.01, 0.0005);
                    sl.m_8767_(ParticleTypes.f_123777_, rightX, bootY, rightZ, 1, 0.01, 0.01, 0.01, 0.0005);
                }
                if (emitMana) {
                    if (isSprinting) {
                        sl.m_8767_(ParticleTypes.f_175830_, leftX, bootY, leftZ, 1, 0.03, 0.03, 0.03, 0.02);
                        sl.m_8767_(ParticleTypes.f_175830_, rightX, bootY, rightZ, 1, 0.03, 0.03, 0.03, 0.02);
                        sl.m_8767_(ParticleTypes.f_123745_, leftX, bootY, leftZ, 1, 0.015, 0.015, 0.015, 0.01);
                        sl.m_8767_(ParticleTypes.f_123745_, rightX, bootY, rightZ, 1, 0.015, 0.015, 0.015, 0.01);
                    } else if (isLeadTip) {
                        sl.m_8767_(ParticleTypes.f_175830_, leftX, bootY, leftZ, 1, 0.02, 0.02, 0.02, 0.01);
                        sl.m_8767_(ParticleTypes.f_175830_, rightX, bootY, rightZ, 1, 0.02, 0.02, 0.02, 0.01);
                    }
                }
            }
        }
    }

    /**
     * Resets flying speed and revokes flight unless the player has another flight source.
     */
    private void stopFlight(Player player) {
        // Called only from the depleted path. Speed resets to 0.05 even when the flags are kept
        // for creative players or another flight source.
        flyingPlayers(player).remove(player.m_20148_());
        player.m_150110_().m_35943_(0.05f);

        // Only revoke allow-flying if the player has no other flight source (e.g. a flight ring)
        if (!player.m_7500_() && !player.m_5833_() && !hasOtherFlightSource(player)) {
            // The flags are cleared and synced only if one was set.
            if (player.m_150110_().f_35935_ || player.m_150110_().f_35936_) {
                player.m_150110_().f_35935_ = false;
                player.m_150110_().f_35936_ = false;
                player.m_6885_();
            }
        }
    }

    // ── Energy bar overrides ─

    @Override
    public boolean m_142522_(@NotNull ItemStack stack) {
        return true;
    }

    @Override
    public int m_142158_(@NotNull ItemStack stack) {
        // Scaled to 0..13 and rounded: 500 of 1000 gives round(6.5) = 7. A missing capability or a
        // zero maximum gives 0.
        IEnergyStorage energy = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energy == null || energy.getMaxEnergyStored() == 0) return 0;
        return Math.round(13.0f * energy.getEnergyStored() / energy.getMaxEnergyStored());
    }

    @Override
    public int m_142159_(@NotNull ItemStack stack) {
        return 0x00E5FF; // Bright electric cyan durability rendering bar
    }

    // ── Tooltip Component Display Interface ──────────────────────────────────

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        IEnergyStorage energy = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        // Without a capability, stored and max both show full capacity.
        int stored = energy != null ? energy.getEnergyStored() : maxEnergyCapacity;
        int max = energy != null ? energy.getMaxEnergyStored() : maxEnergyCapacity;
        // A zero maximum shows 0%, not a division by zero.
        double percent = max > 0 ? ((double) stored / max) * 100.0 : 0.0;

        // Above 50% is aqua, above 20% yellow, otherwise red. With a maximum of 1000: 501 is aqua,
        // 500 yellow, 200 red.
        ChatFormatting color = stored > max * 0.5 ? ChatFormatting.AQUA : stored > max * 0.2 ? ChatFormatting.YELLOW : ChatFormatting.RED;

        // General identification
        tooltip.add(Component.m_237113_("§a✔ Youjo Senki v" + MOD_VERSION_STRING + " §7(Active)").m_130940_(ChatFormatting.BOLD));
        tooltip.add(Component.m_237110_("tooltip.ixvirix.role", Component.m_237115_(this.m_5524_() + ".role")).m_130940_(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.m_237113_("§7Style: §f" + flightDesign.getDisplayName()).m_130940_(ChatFormatting.GRAY));
        // The cruising figure on the next line is baseFlightSpeed relative to 0.05: 0.08 shows as
        // 160%.
        tooltip.add(Component.m_237113_("§7Avionics: §f" + hudGeneration.getDisplayName()).m_130940_(ChatFormatting.GRAY));
        
        // Speed metric stats (Cruising percentage and Sprint multiplier)
        tooltip.add(Component.m_237113_("§e✈ Cruising: §f" + String.format("%.0f%%", (baseFlightSpeed / 0.05f) * 100.0f) + 
            " §7| §6Sprint: §f" + String.format("%.1fx", sprintSpeedMultiplier))
            .m_130940_(ChatFormatting.GOLD));

        // Armor plating and flight tuning stats
        if (armor > 0 || knockbackResist > 0) {
            // Shown only when armor or knockback resistance is positive. Knockback resist 0.1
            // shows as 10%.
            tooltip.add(Component.m_237113_(String.format(
                    "§9🛡 Armor: §f+%.0f §7| §9Toughness: §f+%.0f §7| §9KB Resist: §f%.0f%%",
                    armor, armorToughness, knockbackResist * 100.0)));
        }
        if (canFly()) {
            // Ticks are shown as seconds at 20 per tick count: 12 shows as 0.60s.
            tooltip.add(Component.m_237113_(String.format(
                    "§b⚡ Drain: §fx%.2f §7| §c🔥 Heat: §fx%.2f §7| §d⟳ Boost CD: §f%.2fs",
                    energyDrainMult, heatGainMult, boostCooldownTicks / 20f)));
        }

        // Energy quantities display
        tooltip.add(Component.m_237110_("tooltip.ixvirix.energy", 
                String.format("%,d", stored), 
                String.format("%,d", max), 
                String.format("%.1f", percent)).m_130940_(color));

        // Dynamic Waterproof Rating
        if (waterproof) {
            tooltip.add(Component.m_237113_("§b✦ Water Rating: §fHermetically Sealed §7(Submersible)").m_130940_(ChatFormatting.AQUA));
        } else {
            tooltip.add(Component.m_237113_("§c✦ Water Rating: §fUnsealed Intake §7(Stalls in Water)").m_130940_(ChatFormatting.RED));
        }

        // Dynamic Rain Slowdown Penalty percentage rating!
        if (rainSlowdown == 0.0f) {
            tooltip.add(Component.m_237113_("§a✦ Weather Rating: §fAll-Weather Certified §7(0% Rain Drag)").m_130940_(ChatFormatting.GREEN));
        } else {
            // The cast truncates: 0.25 shows as 25, and anything below 0.01 shows as 0.
            int percent_drag = (int)(rainSlowdown * 100.0f);
            tooltip.add(Component.m_237113_("§e✦ Weather Rating: §fRain Drag: §c-" + percent_drag + "% Spd §7(Wet Weather)").m_130940_(ChatFormatting.YELLOW));
        }

        // Optional Dyeable tally, Banner details
        if (m_41113_(stack)) {
            tooltip.add(Component.m_237115_("tooltip.ixvirix.dyed").m_130940_(ChatFormatting.DARK_GREEN));
        }
        CompoundTag blockEntityTag = stack.m_41737_("BlockEntityTag");
        // Only stacks carrying banner base or pattern data get the banner lines.
        if (blockEntityTag != null && (blockEntityTag.m_128425_("Base", 3) || blockEntityTag.m_128425_("Patterns", 9))) {
            tooltip.add(Component.m_237115_("tooltip.ixvirix.banner_attached").m_130940_(ChatFormatting.GOLD));
            BannerItem.m_40542_(stack, tooltip); // Standard vanilla banner descriptions
        }

        // Detailed descriptions (shown on SHIFT press)
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_(this.m_5524_() + ".lore").m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
            tooltip.add(Component.m_237119_());
            tooltip.add(Component.m_237113_(waterproof 
                ? "✦ Waterproofing: Hermetically sealed (functions in water)" 
                : "✦ Waterproofing: Non-waterproof (thrusters stall/extinguish in water)")
                .m_130940_(waterproof ? ChatFormatting.AQUA : ChatFormatting.RED));
            
            tooltip.add(Component.m_237113_(rainSlowdown == 0.0f 
                ? "✦ Weather Rating: All-Weather Certified (0% rain drag)" 
                : "✦ Weather Rating: Rain moisture drag (-" + (int)(rainSlowdown * 100.0f) + "% speed in rain)")
                .m_130940_(rainSlowdown == 0.0f ? ChatFormatting.GREEN : ChatFormatting.YELLOW));

            tooltip.add(Component.m_237115_("tooltip.ixvirix.desc.slot").m_130940_(ChatFormatting.DARK_AQUA));
            if (canFly()) {
                // The costs are shown after the drain multiplier and rounded: a hover cost of 4 at
                // ×1.5 shows as 6.
                tooltip.add(Component.m_237110_("tooltip.ixvirix.desc.flight", 
                    Math.round(Config.COMMON.hoverEnergyCost.get() * energyDrainMult),
                    Math.round(Config.COMMON.flightEnergyCost.get() * energyDrainMult),
                    Math.round(Config.COMMON.sprintEnergyCost.get() * energyDrainMult), serviceCeiling).m_130940_(ChatFormatting.GREEN));
            }
            tooltip.add(Component.m_237115_("tooltip.ixvirix.desc.sprint").m_130940_(ChatFormatting.GOLD));
            tooltip.add(Component.m_237115_("tooltip.ixvirix.desc.smoke").m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237115_("tooltip.ixvirix.desc.dyeable").m_130940_(ChatFormatting.LIGHT_PURPLE));
            tooltip.add(Component.m_237115_("tooltip.ixvirix.desc.falldamage").m_130940_(ChatFormatting.BLUE));
        } else {
            tooltip.add(Component.m_237115_("tooltip.ixvirix.shift_hint").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
