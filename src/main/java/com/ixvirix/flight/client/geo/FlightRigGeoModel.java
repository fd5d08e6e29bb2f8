package com.ixvirix.flight.client.geo;

import com.ixvirix.flight.client.telemetry.ClientFlightTelemetry;
import com.ixvirix.flight.item.EleniumFlightUnitItem;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the Elenium flight units. Geometry and animation are resolved
 * per flight design; all rigs share one texture.
 */
public class FlightRigGeoModel extends GeoModel<EleniumFlightUnitItem> {

    /** Shared skin for all rigs. */
    public static final ResourceLocation TEXTURE =
            new ResourceLocation("ixvirix", "textures/models/armor/elenium_flight_unit.png");
    /** Degrees → radians. */
    private static final float DEG = 0.017453292F;

    private static String key(EleniumFlightUnitItem item) {
        // Locale.ROOT keeps the path lowercase under any default locale, since resource locations
        // reject uppercase. For example, a constant ABC maps to geo/abc.geo.json.
        return item.getFlightDesign().name().toLowerCase(Locale.ROOT);
    }

    @Override
    public ResourceLocation getModelResource(EleniumFlightUnitItem item) {
        return new ResourceLocation("ixvirix", "geo/" + key(item) + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(EleniumFlightUnitItem item) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(EleniumFlightUnitItem item) {
        return new ResourceLocation("ixvirix", "animations/" + key(item) + ".animation.json");
    }

    /**
     * Code-driven bone motion from the rendered entity's state: nozzle vectoring,
     * fan spin, control surfaces, a wingtip strobe, radiator flare from heat, sensor
     * tracking and exo pistons. Bones a rig doesn't have are skipped, since every
     * lookup goes through getBone.
     */
    @Override
    public void setCustomAnimations(EleniumFlightUnitItem item, long instanceId,
            AnimationState<EleniumFlightUnitItem> state) {
        Entity entity = state.getData(DataTickets.ENTITY);
        // Without a living entity, no bone is touched this frame.
        if (!(entity instanceof LivingEntity living)) return;

        float tick = state.getPartialTick();
        float t = entity.f_19797_ + tick;            // animation clock
        boolean flying = RigAnimationDriver.isAirborne(entity, item);
        boolean boosting = entity.m_20142_();
        double vx = entity.m_20185_() - entity.f_19854_, vz = entity.m_20189_() - entity.f_19856_;
        // For example, vx 0.3 and vz 0.4 give a speed of 0.5.
        float speed = (float) Math.sqrt(vx * vx + vz * vz);       // horizontal speed (blocks/tick)
        float turn = Mth.m_14177_(living.f_20883_ - living.f_20884_); // body yaw rate
        // Airborne throttle: idle thrust while just flying, full while sprinting.
        float thrust = flying ? (boosting ? 1.0F : 0.55F) : 0.0F;
        // Zero whenever thrust is zero, so grounded rigs don't shake. The swing is at most ±0.02
        // while boosting.
        float shake = Mth.m_14031_(t * 2.7F) * 0.02F * thrust;

        // The local player's heat comes from the client telemetry; other players
        // show a nominal value based on flight state.
        float heat = entity == Minecraft.m_91087_().f_91074_
                ? ClientFlightTelemetry.heat
                : flying ? (boosting ? 60.0F : 25.0F) : 0.0F;

        // Thruster / jet nozzles: pitch with horizontal speed while flying.
        float vector = flying ? Mth.m_14036_(speed * 0.9F, 0.0F, 0.75F) + shake : 0.0F;
        // speed 0.5 gives a vector of 0.45, and the 0.75 cap is reached at a speed of about 0.83.
        rotX("back_jetpack_nozzle_left", vector);
        rotX("back_jetpack_nozzle_right", vector);
        rotX("thrust_boots_right_nozzle", vector);
        rotX("thrust_boots_left_nozzle", vector);
        rotX("heavy_tanks_nozzle_left", vector * 0.7F);
        rotX("heavy_tanks_nozzle_right", vector * 0.7F);
        rotX("body_belly_nozzles", vector * 0.8F);
        rotX("right_leg_heel_nozzle", vector * 0.8F);
        rotX("left_leg_heel_nozzle", vector * 0.8F);
        rotX("twin_drive_torso_injectors", vector * 0.6F);
        // The siege thrusters work inversely: 0.9 at rest, falling to 0 at speed 0.9 or more, and
        // a fixed 0.25 on the ground.
        rotX("siege_frame_thrusters", flying ? 0.9F - Mth.m_14036_(speed, 0.0F, 0.9F) + shake : 0.25F);

        // Exo harness thrusters kick out whenever off the ground.
        if (!entity.m_20096_()) {
            // Keyed on ground contact rather than flying, so it also applies during jumps and
            // falls.
            float continuous = (boosting ? 0.7F : 0.35F) + shake;
            rotX("urban_exo_harness_thruster_left", continuous);
            rotX("urban_exo_harness_thruster_right", continuous);
        } else {
            rotX("urban_exo_harness_thruster_left", 0F);
            rotX("urban_exo_harness_thruster_right", 0F);
        }

        // Fans: constant spin, faster while flying and sprinting.
        float rpm = flying ? (boosting ? 1.7F : 0.9F) : 0.12F;
        // Opposite signs spin the two fans in opposite directions.
        rot("back_jetpack_fan_left", 0F, t * rpm, 0F);
        rot("back_jetpack_fan_right", 0F, -t * rpm, 0F);

        // Mana crystal: slow spin always; faster while flying.
        rot("body_mana_crystal", 0F, 0F, t * (flying ? (boosting ? 0.25F : 0.1F) : 0.03F));

        // Rudders follow the body yaw rate.
        float bank = Mth.m_14036_(-turn * 0.06F, -0.5F, 0.5F);
        // For example, a turn of -5 degrees per tick gives 0.3. The ±0.5 limit is reached at about
        // 8.3 degrees per tick.
        rot("tactical_wings_rudder", 0F, bank, 0F);
        rot("hydro_skimmer_right_rudder", 0F, bank, 0F);
        rot("hydro_skimmer_left_rudder", 0F, bank, 0F);

        // Wing flaps: extended at low speed while flying, differential with the rudder.
        float flap = flying ? Mth.m_14036_(0.6F - speed * 0.8F, 0.0F, 0.6F) : 0.0F;
        // The base flap is 0.6 at rest and reaches 0 at speed 0.75. Adding bank on one side and
        // subtracting it on the other makes the flaps differential.
        rotX("tactical_wings_left_wing_flap", flap + bank * 0.6F);
        rotX("tactical_wings_right_wing_flap", flap - bank * 0.6F);

        // Wingtip strobe: visible for 2 ticks out of every 24.
        getBone("tactical_wings_rudder_strobe").ifPresent(b -> {
            // The cast binds before %, so this works on whole ticks, and the strobe is visible at
            // remainders 0 and 1.
            b.setHidden((int) t % 24 >= 2);
        });

        // Twin-drive radiators flare open as heat rises.
        float rad = 0.12F + Mth.m_14036_(heat / 100F, 0F, 1F) * 0.65F;
        // heat 0 gives 0.12, heat 60 gives 0.51, and heat 100 or more gives 0.77. Opposite signs
        // mirror the two radiators.
        rot("twin_drive_torso_radiator_left", 0F, 0F, -rad);
        rot("twin_drive_torso_radiator_right", 0F, 0F, rad);

        // Sensors track the head turn and look pitch.
        float yawOff = Mth.m_14177_(living.m_6080_() - living.f_20883_);
        // Degrees are clamped, converted to radians and scaled to 60%: pitch at most ±0.42, pan at
        // most ±0.52.
        float look = Mth.m_14036_(entity.m_146909_(), -40.0F, 40.0F) * DEG * 0.6F;
        float pan = Mth.m_14036_(yawOff, -50.0F, 50.0F) * DEG * 0.6F;
        rot("siege_frame_sensors", look, pan, 0F);

        // Exo leg pistons follow the walk cycle; arm rods follow the arm swing.
        float limbAmount = living.f_267362_.m_267590_(tick);
        float limbAmountSpeed = living.f_267362_.m_267711_(tick);
        float pistonPhase = limbAmount * 0.6662F;
        // |sin| and |cos| of the same phase make the two pistons alternate. Both scale with
        // limbAmountSpeed, so they rest when it is zero.
        posY("urban_exo_right_piston", Math.abs(Mth.m_14031_(pistonPhase)) * limbAmountSpeed * 1.4F);
        posY("urban_exo_left_piston", Math.abs(Mth.m_14089_(pistonPhase)) * limbAmountSpeed * 1.4F);
        // The 1.2 cap is reached at |rotX| of about 1.33. If the arm bone is missing, its rod is
        // left as it was.
        getBone("armorRightArm").ifPresent(arm -> posY("urban_exo_right_arm_rod",
                Math.min(1.2F, Math.abs(arm.getRotX()) * 0.9F)));
        getBone("armorLeftArm").ifPresent(arm -> posY("urban_exo_left_arm_rod",
                Math.min(1.2F, Math.abs(arm.getRotX()) * 0.9F)));
    }

    /** Sets rotation (radians) on a bone if it exists; X and Y are negated. */
    private void rot(String bone, float x, float y, float z) {
        getBone(bone).ifPresent(b -> {
            b.setRotX(-x);
            b.setRotY(-y);
            b.setRotZ(z);
        });
    }

    /** Sets negated X rotation (radians) on a bone if it exists. */
    private void rotX(String bone, float x) {
        getBone(bone).ifPresent(b -> b.setRotX(-x));
    }

    /** Moves a bone down by the given amount, if it exists. */
    private void posY(String bone, float down) {
        // A positive down value gives a negative posY.
        getBone(bone).ifPresent(b -> b.setPosY(-down));
    }
}
