/*
 * Builds server-side flight effects from particles, sounds and small entity pushes, using three
 * static methods that share no state and need no call order. spawnShockwaveRing lays rings behind
 * the player in the plane facing the look direction, and the sound profile picks one of two
 * particle and sound sets. handleGroundDownwash scans down for the first fluid or solid block and
 * turns the height above it into an intensity that scales a rotating ground ring, a push on loose
 * entities and a rumble. spawnLandingShockwave spreads flat rings over the block underfoot and
 * shoves nearby entities outward and upward, all scaled by thrust.
 */
package com.ixvirix.flight.client.vfx;

import com.ixvirix.flight.sound.FlightSoundProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FlightVFXHelper {

    /**
     * Trail rings come first, then the optional high-boost burst, then one fixed 18-point ring at
     * the nozzle; boostStep only sets the trail ring count and whether the burst fires.
     */
    public static void spawnShockwaveRing(ServerLevel serverLevel, Player player, FlightSoundProfile soundProfile, int boostStep) {
        // Normalised so the scaled offsets below are in blocks whatever the raw vector's length.
        Vec3 look = player.m_20154_().m_82541_();
        // Anchor at the engine nozzle (behind and slightly above the feet)
        Vec3 nozzlePos = player.m_20182_().m_82520_(0, 0.65, 0).m_82546_(look.m_82490_(0.85));

        // Ring normal is the look direction; build two perpendicular tangents for the ring
        Vec3 up = Math.abs(look.f_82480_) > 0.85 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
        // The fallback axis switches to x when the look is within about 32 degrees of vertical,
        // because crossing two near-parallel vectors gives a near-zero result that normalises
        // badly; u, v and look then form three mutually perpendicular unit axes.
        Vec3 u = look.m_82537_(up).m_82541_();
        Vec3 v = look.m_82537_(u).m_82541_();

        // Only these four profiles take the first branch; any other profile, null included, takes
        // the else branch.
        boolean isHighTech = soundProfile == FlightSoundProfile.PROTOTYPE_MANA_CORE
                || soundProfile == FlightSoundProfile.AERODYNAMIC_STREAM
                || soundProfile == FlightSoundProfile.MODERN_MILITARY_JET
                || soundProfile == FlightSoundProfile.STEALTH_RECON_WHISPER;

        // Radius and point count of the single nozzle ring, placing points 20 degrees apart.
        double radius = 1.35;
        int ringParticles = 18;

        // Air-compression rings expanding backward
        int rings = 2 + boostStep;
        // rings = 2 + boostStep, so boostStep 0 gives 2 rings, 3 gives 5, and -2 or lower gives
        // none; with boostStep 1 the last ring sits 1.5 behind the nozzle with radius 1.09 and 18
        // points.
        for (int k = 0; k < rings; k++) {
            // Each later ring sits 0.55 further back and grows by 0.32 in radius and 4 in points,
            // so the trail widens as it recedes.
            Vec3 c = nozzlePos.m_82546_(look.m_82490_(0.4 + k * 0.55));
            double r = 0.45 + k * 0.32;
            int n = 10 + k * 4;
            for (int i = 0; i < n; i++) {
                // Adding k * 0.4 rotates each ring's start so points of successive rings do not
                // line up.
                double a = (Math.PI * 2 * i / n) + k * 0.4;
                // cos·u + sin·v is a unit vector in the ring plane pointing out from the centre.
                Vec3 radial = u.m_82490_(Math.cos(a)).m_82549_(v.m_82490_(Math.sin(a)));
                Vec3 pt = c.m_82549_(radial.m_82490_(r));
                // The velocity drifts outward at 0.04 and backward at 0.06, and is passed after a
                // count argument of 0, unlike the nozzle ring calls that pass 1.
                Vec3 vel = radial.m_82490_(0.04).m_82546_(look.m_82490_(0.06));
                serverLevel.m_8767_(ParticleTypes.f_123796_, pt.f_82479_, pt.f_82480_, pt.f_82481_, 0, vel.f_82479_, vel.f_82480_, vel.f_82481_, 1);
            }
        }

        // Extra burst at high boost
        if (boostStep >= 3) {
            serverLevel.m_8767_(ParticleTypes.f_123747_, nozzlePos.f_82479_, nozzlePos.f_82480_, nozzlePos.f_82481_, 1, 0, 0, 0, 0);
            serverLevel.m_8767_(ParticleTypes.f_123813_, nozzlePos.f_82479_, nozzlePos.f_82480_, nozzlePos.f_82481_, 1, 0, 0, 0, 0);
        }

        // Both branches place the nozzle ring points identically and differ only in particle
        // types, spread values and the sounds that follow.
        if (isHighTech) {
            serverLevel.m_8767_(ParticleTypes.f_235902_, nozzlePos.f_82479_, nozzlePos.f_82480_, nozzlePos.f_82481_, 1, 0, 0, 0, 0);
            for (int i = 0; i < ringParticles; i++) {
                double angle = Math.PI * 2 * i / ringParticles;
                double cos = Math.cos(angle) * radius;
                double sin = Math.sin(angle) * radius;
                Vec3 pt = nozzlePos.m_82549_(u.m_82490_(cos)).m_82549_(v.m_82490_(sin));
                serverLevel.m_8767_(ParticleTypes.f_235900_, pt.f_82479_, pt.f_82480_, pt.f_82481_, 1, 0.02, 0.02, 0.02, 0.01);
                serverLevel.m_8767_(ParticleTypes.f_175830_, pt.f_82479_, pt.f_82480_, pt.f_82481_, 1, 0.03, 0.03, 0.03, 0.02);
            }
            // Sounds play at the player's position, not at the nozzle where the particles are.
            serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_215771_, SoundSource.PLAYERS, 1.15f, 1.6f);
            serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12519_, SoundSource.PLAYERS, 1.25f, 1.35f);
        } else {
            for (int i = 0; i < ringParticles; i++) {
                double angle = Math.PI * 2 * i / ringParticles;
                double cos = Math.cos(angle) * radius;
                double sin = Math.sin(angle) * radius;
                Vec3 pt = nozzlePos.m_82549_(u.m_82490_(cos)).m_82549_(v.m_82490_(sin));
                serverLevel.m_8767_(ParticleTypes.f_123796_, pt.f_82479_, pt.f_82480_, pt.f_82481_, 1, 0.03, 0.03, 0.03, 0.02);
                serverLevel.m_8767_(ParticleTypes.f_123777_, pt.f_82479_, pt.f_82480_, pt.f_82481_, 1, 0.01, 0.01, 0.01, 0.001);
                serverLevel.m_8767_(ParticleTypes.f_123755_, pt.f_82479_, pt.f_82480_, pt.f_82481_, 1, 0.02, 0.02, 0.02, 0.01);
            }
            serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 0.85f, 1.85f);
            serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11930_, SoundSource.PLAYERS, 1.2f, 1.1f);
            serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12517_, SoundSource.PLAYERS, 1.0f, 1.1f);
        }
    }

    /**
     * Draws nothing when no fluid or solid block lies within reach, when the altitude is below 0.2
     * or above the ceiling, or on odd values of f_19797_ while not sprinting.
     */
    public static void handleGroundDownwash(ServerLevel serverLevel, Player player, boolean isSprinting, boolean isMoving, FlightSoundProfile soundProfile, float thrust) {
        double px = player.m_20185_();
        double py = player.m_20186_();
        double pz = player.m_20189_();

        // Scan downward for fluid or solid terrain; higher thrust reaches further down
        BlockPos.MutableBlockPos mpos = new BlockPos.MutableBlockPos();
        double groundY = -1;
        BlockState groundState = null;
        boolean isWater = false;
        // Higher thrust scans deeper, sampling every 0.4 from 0.4 below the feet: thrust 0 reaches
        // 5.5 and thrust 1 reaches 8.0.
        double reach = 5.5 + thrust * 2.5;
        for (double dy = 0.4; dy <= reach; dy += 0.4) {
            mpos.m_122169_(px, py - dy, pz);
            BlockState state = serverLevel.m_8055_(mpos);
            // A block that passes this check but neither holds fluid nor has a non-empty shape
            // does not stop the scan, which continues past it.
            if (!state.m_60795_()) {
                if (!state.m_60819_().m_76178_()) {
                    // Fluid surfaces sit 0.9 above the block's base, while solid tops sit a full
                    // 1.0 above it.
                    groundY = mpos.m_123342_() + 0.9;
                    groundState = state;
                    isWater = true;
                    break;
                } else if (!state.m_60812_(serverLevel, mpos).m_83281_()) {
                    groundY = mpos.m_123342_() + 1.0;
                    groundState = state;
                    break;
                }
            }
        }

        // Besides the nothing-found case, a surface at or below y -64 is also ignored.
        if (groundState == null || groundY <= -64) return;
        double altitude = py - groundY;
        // Intensity falls linearly from 1.0 at altitude 0.2 to a floor of 0.15; with thrust 1 the
        // ceiling is 7.7, so altitude 3.95 gives 3.75 / 7.5 = 0.5 and altitude 7.0 gives about
        // 0.09, which is raised to 0.15.
        double ceiling = reach - 0.3;

        // Skip entirely if too close to ground (nothing visible) or too high to reach
        if (altitude < 0.2 || altitude > ceiling) return;

        // Closer-to-ground means more dramatic; kept gently distance-scaled
        float intensity = (float) Math.max(0.15, (ceiling - altitude) / (ceiling - 0.2));

        // Tick rate: every tick when sprinting, every other tick otherwise
        if (player.f_19797_ % (isSprinting ? 1 : 2) != 0) return;

        // With thrust 1, 8 × 1.1 rounds to 9 particles when sprinting and 6 × 1.1 rounds to 7
        // otherwise. The ring radius grows as intensity drops: sprinting at thrust 1 gives about
        // 1.62 at intensity 1 and 2.12 at 0.15.
        int particleCount = Math.round((isSprinting ? 8 : 6) * (0.6f + thrust * 0.5f));
        // High altitude = wide expanding ring; close = tight dramatic burst
        double ringRadius = (0.7 + (1.0 - intensity * 0.4) * (isSprinting ? 1.4 : 0.9)) * (0.8 + thrust * 0.25);
        // At intensity 1 the outward speed is 0.34, or 0.476 while sprinting.
        double expansionSpeed = (0.12 + intensity * 0.22) * (isSprinting ? 1.4 : 1.0);

        for (int i = 0; i < particleCount; i++) {
            // Adding f_19797_ × 0.45 turns the ring's start angle each tick so the points do not
            // repeat in place.
            double angle = (Math.PI * 2 * i / particleCount) + player.f_19797_ * 0.45;
            double cos = Math.cos(angle);
            double sin = Math.sin(angle);
            double partX = px + cos * ringRadius;
            double partZ = pz + sin * ringRadius;
            double vx = cos * expansionSpeed;
            double vz = sin * expansionSpeed;
            // Vertical speed rises from 0.02 to 0.05 with intensity, and every particle starts
            // 0.05 above the surface.
            double vy = 0.02 + intensity * 0.03;
            if (isWater) {
                // Over fluid the spray keeps half the outward speed but gets 1.5 times the lift.
                serverLevel.m_8767_(ParticleTypes.f_123769_, partX, groundY + 0.05, partZ, 1, vx * 0.5, vy * 1.5, vz * 0.5, 0.06);
                serverLevel.m_8767_(ParticleTypes.f_123796_, partX, groundY + 0.05, partZ, 1, vx, 0.01, vz, 0.02);
            } else {
                // The block-textured particle uses the state found by the scan, so the dust
                // matches the terrain below.
                serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, groundState),
                        partX, groundY + 0.05, partZ, 1, vx * 0.4, vy, vz * 0.4, 0.06);
                serverLevel.m_8767_(ParticleTypes.f_123796_, partX, groundY + 0.05, partZ, 1, vx * 0.8, 0.01, vz * 0.8, 0.01);
            }
        }

        // Extra burst at high intensity over solid ground
        if (!isWater && intensity > 0.5) {
            // Runs only over solid ground with intensity above 0.5, placing three particles at
            // random angles within 0.6 of the player's column; their speed term is zero at thrust
            // 0.
            for (int i = 0; i < 3; i++) {
                double a = serverLevel.f_46441_.m_188500_() * Math.PI * 2;
                double r = serverLevel.f_46441_.m_188500_() * 0.6;
                serverLevel.m_8767_(ParticleTypes.f_123759_, px + Math.cos(a) * r, groundY + 0.1, pz + Math.sin(a) * r,
                        1, 0.05, 0.02, 0.05, 0.03 * thrust);
            }
        }

        // Push items, orbs and pushable entities outward; wider with higher thrust
        double pushRadius = 1.5 + thrust * 1.8 * intensity;
        // The push radius is 1.5 at thrust 0 and 3.3 at thrust 1 and intensity 1; the box spans
        // from 0.5 below to 2.5 above the surface, not the player's own height.
        AABB zone = new AABB(px - pushRadius, groundY - 0.5, pz - pushRadius, px + pushRadius, groundY + 2.5, pz + pushRadius);
        // The player is passed as the excluded entity, and the filter keeps item entities,
        // experience orbs and entities passing m_6094_, after the two other checks.
        for (Entity e : serverLevel.m_6249_(player, zone, candidate -> !candidate.m_5833_() && !candidate.m_20159_()
                && (candidate instanceof ItemEntity
                || candidate instanceof ExperienceOrb
                || candidate.m_6094_()))) {
            double ox = e.m_20185_() - px;
            double oz = e.m_20189_() - pz;
            double d = Math.sqrt(ox * ox + oz * oz);
            // The square box's corners lie past the radius and are skipped, as are entities within
            // 0.05 of the centre, where dividing by d would give an unreliable direction.
            if (d < 0.05 || d > pushRadius) continue;
            // Force falls linearly to zero at the radius: thrust 1, intensity 1, radius 3.3 and
            // distance 1.65 give 0.025, applied only horizontally.
            double f = 0.05 * thrust * intensity * (1.0 - (d / pushRadius));
            e.m_5997_((ox / d) * f, 0.0, (oz / d) * f);
            e.f_19864_ = true;
        }

        // Rumble at close range
        if (altitude < 2.5 && player.f_19797_ % 14 == 0) {
            // Plays below altitude 2.5 when f_19797_ is a multiple of 14; such values are even, so
            // they also pass the every-other-tick check and the rumble plays while walking.
            if (isWater) {
                serverLevel.m_6263_(null, px, groundY, pz, SoundEvents.f_11918_, SoundSource.PLAYERS, 0.35f * intensity, 1.3f);
            } else {
                serverLevel.m_6263_(null, px, groundY, pz, SoundEvents.f_11886_, SoundSource.PLAYERS, 0.3f * intensity, 1.5f);
            }
        }
    }

    /**
     * Landing shockwave: a horizontal ring of dust pushing outward along the block
     * under the player's feet, with sounds and a radial shove on nearby entities,
     * all scaled by thrust.
     */
    public static void spawnLandingShockwave(ServerLevel serverLevel, Player player, float thrust) {
        // Only the single block under the player's feet is read, with no downward scan.
        BlockPos below = player.m_20183_().m_7495_();
        BlockState ground = serverLevel.m_8055_(below);
        double px = player.m_20185_();
        double py = player.m_20186_() + 0.05;
        double pz = player.m_20189_();

        // Three concentric horizontal rings of dust / debris pushing outward at impact
        for (int ring = 0; ring < 3; ring++) {
            // Point counts are 12, 18 and 24, and the radius grows by 0.6 × thrust per ring; with
            // thrust 1 the radii are 0.5, 1.1 and 1.7, and every ring shares an outward speed of
            // 0.2.
            double r = 0.5 + ring * 0.6 * thrust;
            int n = 12 + ring * 6;
            double speed = 0.12 + 0.08 * thrust;
            for (int i = 0; i < n; i++) {
                double a = (Math.PI * 2 * i / n) + ring * 0.3;
                double cx = Math.cos(a);
                double cz = Math.sin(a);
                // Only the block particles depend on this test of the ground state; the second
                // particle at each point is always emitted.
                if (!ground.m_60795_()) {
                    serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, ground),
                            px + cx * r, py, pz + cz * r,
                            0, cx * speed, 0.15, cz * speed, 1.0);
                }
                serverLevel.m_8767_(ParticleTypes.f_123796_,
                        px + cx * r, py, pz + cz * r,
                        0, cx * speed * 0.8, 0.01, cz * speed * 0.8, 1.0);
            }
        }

        // Burst at impact centre
        serverLevel.m_8767_(ParticleTypes.f_123777_,
                px, py, pz,
                Math.round(4.0f * thrust), 0.6, 0.05, 0.6, 0.01);

        // The centre burst count is 4 × thrust rounded, so thrust 1 gives 4 and thrust below 0.125
        // gives 0; at thrust 1.5 or more an extra particle and sound are added.
        if (thrust >= 1.5) {
            serverLevel.m_8767_(ParticleTypes.f_123813_, px, py + 0.2, pz, 1, 0, 0, 0, 0);
            serverLevel.m_6263_(null, px, py, pz, SoundEvents.f_11913_, SoundSource.PLAYERS, 0.45f, 1.5f);
        }

        // Volume rises and pitch falls with thrust: thrust 1 gives 0.25 and 1.7, thrust 2 gives
        // 0.5 and 0.85.
        serverLevel.m_6263_(null, px, py, pz, SoundEvents.f_11668_, SoundSource.PLAYERS, 0.25f * thrust, 1.7f / thrust);
        serverLevel.m_6263_(null, px, py, pz, SoundEvents.f_12311_, SoundSource.PLAYERS, 0.6f, 0.7f);

        // Light radial shove on nearby entities
        double radius = 1.2 + thrust * 1.3;
        // The radius is 2.5 at thrust 1, and the box is the player's bounding box grown by it
        // horizontally and by 0.5 vertically.
        AABB zone = player.m_20191_().m_82377_(radius, 0.5, radius);
        // Unlike the downwash push there is no type filter, so any entity in range that passes the
        // two checks is shoved.
        for (Entity e : serverLevel.m_6249_(player, zone, candidate -> !candidate.m_5833_() && !candidate.m_20159_())) {
            double ox = e.m_20185_() - px;
            double oz = e.m_20189_() - pz;
            double d = Math.sqrt(ox * ox + oz * oz);
            if (d < 0.05 || d > radius) continue;
            // At thrust 1 and distance 1.25 of 2.5 the horizontal force is 0.175, and the upward
            // kick is a flat 0.12 that does not fade with distance.
            double f = 0.35 * thrust * (1.0 - (d / radius));
            e.m_5997_((ox / d) * f, 0.12 * thrust, (oz / d) * f);
            e.f_19864_ = true;
        }
    }
}
