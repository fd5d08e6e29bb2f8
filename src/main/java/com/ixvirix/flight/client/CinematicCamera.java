package com.ixvirix.flight.client;

import com.ixvirix.flight.item.EleniumFlightUnitItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Drives the cinematic camera layer. Two mechanisms combine:
 *
 * <ul>
 *   <li><b>Detection-driven shake</b> — a decaying <i>trauma</i> value in [0..1] is
 *       bumped by landing and acceleration events, then squared and used with
 *       summed sines to produce smooth, decaying roll/pitch/yaw jitter.</li>
 *   <li><b>Speed-reactive FOV kick</b> — a separate decaying value widens
 *       the FOV in proportion to the boost multiplier.</li>
 * </ul>
 *
 * <p>All injection goes through the Viewport events.
 */
@Mod.EventBusSubscriber(modid = "ixvirix", value = Dist.CLIENT)
public class CinematicCamera {

    // --- State, advanced every client tick, read by the viewport handlers ---
    private static float trauma = 0f;      // detection-driven jerk [0..1]
    private static float fovKick = 0f;     // speed-driven FOV delta
    private static boolean wasFlying = false;
    private static double lastSpeed = 0.0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires in both START and END phases, so filtering on END makes all decay
        // and detection run once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // These returns come before the decay, so trauma and fovKick hold their values while this
        // condition holds.
        if (player == null || Minecraft.m_91087_().m_91104_()) return;

        // Decay toward neutral every tick.
        trauma *= 0.86f;
        // Decay runs before the unit check, so shake and FOV kick still fade after unequipping. At
        // 0.86, trauma halves in about 5 ticks; at 0.84, fovKick halves in about 4 (0.84^4 ≈
        // 0.50).
        fovKick *= 0.84f;

        ItemStack unit = EleniumFlightUnitItem.getEquippedFlightUnit(player);
        // Resetting wasFlying here stops a later landing from counting as a touchdown when the
        // unit was removed mid-flight.
        if (unit == null || !(unit.m_41720_() instanceof EleniumFlightUnitItem flightUnit)) {
            wasFlying = false;
            return;
        }

        float thrust = flightUnit.getThrustClass();
        boolean flying = player.m_150110_().f_35935_;

        double dx = player.m_20185_() - player.f_19854_;
        double dy = player.m_20186_() - player.f_19855_;
        double dz = player.m_20189_() - player.f_19856_;
        // Displacement since the previous position, in blocks per tick.
        double speed = Math.sqrt(dx * dx + dy * dy + dz * dz);

        // Event 1: touchdown landing — slam scaled by the unit's thrust class.
        if (wasFlying && !flying && player.m_20096_()) {
            // Only one event applies per tick, and landing wins. With thrust 1.0, a landing adds
            // 0.55, capped at 1.
            trauma = Math.min(1f, trauma + 0.35f + 0.2f * thrust);
        }
        // Event 2: engaging boost — one-shot jerk plus the FOV kick.
        else if (flying && speed - lastSpeed > 0.2) {
            trauma = Math.min(1f, trauma + 0.30f);
            // Boost fires when speed rises by more than 0.2 in one tick. With a boost multiplier
            // of 2.0, this adds 0.16 to fovKick, and the total is capped at 0.25.
            fovKick = Math.min(0.25f, fovKick + 0.08f * flightUnit.getBoostMultiplier());
        }
        // Sustained sprint flight keeps a low buzz going.
        else if (flying && player.m_20142_()) {
            // This raises trauma to a floor instead of adding to it, so holding the state never
            // stacks.
            trauma = Math.max(trauma, 0.12f);
        }
        // Cruising low, within 3 blocks of the surface below.
        else if (flying && player.m_20186_() - player.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING, player.m_146903_(), player.m_146907_()) < 3.0) {
            trauma = Math.max(trauma, 0.05f * thrust);
        }

        wasFlying = flying;
        lastSpeed = speed;
    }

    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        // Below 0.01, the squared amount would be under 0.0001, which is not worth applying.
        if (trauma < 0.01f) return;

        // Respect the vanilla "distortion effects" accessibility slider as a master jitter scale.
        float bobScale = Minecraft.m_91087_().f_91066_.m_231924_().m_231551_().floatValue();
        // Squaring makes trauma 0.5 give only 0.25 amount, so small bumps stay subtle.
        float amount = trauma * trauma * bobScale; // squared for that nice heavy-tail feel

        // Adding the partial tick advances the phase continuously between ticks. Without a player,
        // the seed falls back to the partial tick alone.
        float seed = (float) ((Minecraft.m_91087_().f_91074_ != null ? Minecraft.m_91087_().f_91074_.f_19797_ : 0)
                + event.getPartialTick());

        // Different frequencies per axis so the noise never repeats visibly.
        float yaw = 3.0f * amount * (Mth.m_14031_(seed * 2.1f) + 0.5f * Mth.m_14031_(seed * 5.3f));
        float pitch = 3.0f * amount * (Mth.m_14031_(seed * 2.7f + 1.3f) + 0.5f * Mth.m_14031_(seed * 6.1f));
        float roll = 5.0f * amount * (Mth.m_14031_(seed * 1.7f + 2.1f) + 0.5f * Mth.m_14031_(seed * 4.3f));

        event.setYaw(event.getYaw() + yaw);
        event.setPitch(event.getPitch() + pitch);
        event.setRoll(event.getRoll() + roll);
    }

    @SubscribeEvent
    public static void onFov(ViewportEvent.ComputeFov event) {
        if (fovKick < 0.005f) return;
        float fovScale = Minecraft.m_91087_().f_91066_.m_231925_().m_231551_().floatValue();
        // This multiplies the FOV; fovKick at its 0.25 cap with scale 1.0 widens the view by 25%.
        event.setFOV(event.getFOV() * (1.0 + fovKick * fovScale));
    }
}
