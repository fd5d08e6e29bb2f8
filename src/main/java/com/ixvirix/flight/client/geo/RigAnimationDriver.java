package com.ixvirix.flight.client.geo;

import com.ixvirix.flight.item.EleniumFlightUnitItem;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Maps rig flight state onto the shared humanoid animations. Transitions
 * (deploy, takeoff, landing, boost) play a one-shot first and then hand back
 * to the looping pose of the current mode.
 */
public final class RigAnimationDriver {

    private RigAnimationDriver() {}

    private enum Mode {
        GROUND("idle"),
        HOVER("hover"),
        CRUISE("cruise"),
        SPRINT("sprint");

        final RawAnimation loop, deploy, takeoff, boost;

        Mode(String loopName) {
            this.loop = RawAnimation.begin().thenLoop(loopName);
            this.deploy = RawAnimation.begin().thenPlay("deploy").thenLoop(loopName);
            this.takeoff = RawAnimation.begin().thenPlay("takeoff").thenLoop(loopName);
            this.boost = RawAnimation.begin().thenPlay("boost").thenLoop(loopName);
        }
    }

    private static final RawAnimation LANDING =
            RawAnimation.begin().thenPlay("landing").thenLoop("idle");

    private static final class Track {
        Mode mode;          // mode at the last update
        Mode playing;       // mode whose animation was last started
        long lockUntil;     // game time before which boosts and loop changes wait
        long lastTick = -1; // game time of the last velocity sample
        long lastSeen;
        int airTicks;
        double speed, lastSpeed;
    }

    // Keyed per entity and rig design, so each design keeps its own state.
    private static final Map<Long, Track> TRACKS = new HashMap<>();

    public static PlayState predicate(AnimationState<EleniumFlightUnitItem> event) {
        AnimationController<EleniumFlightUnitItem> controller = event.getController();
        Entity entity = event.getData(DataTickets.ENTITY);

        // No entity to read flight state from: fall back to the ground loop.
        if (entity == null) {
            controller.setAnimation(Mode.GROUND.loop);
            return PlayState.CONTINUE;
        }

        Track t = track(entity, (EleniumFlightUnitItem) event.getAnimatable());
        long now = entity.m_9236_().m_46467_();
        boolean airborne = isAirborne(entity, t);

        // Sprinting wins over speed. Otherwise more than 0.08 blocks per tick means cruise.
        Mode mode = !airborne ? Mode.GROUND
                : entity.m_20142_() ? Mode.SPRINT
                : t.speed > 0.08 ? Mode.CRUISE : Mode.HOVER;

        RawAnimation next = null;
        int lock = 0;
        // Transitions are tested before the lock, so deploy, takeoff and landing interrupt any
        // running one-shot. Only boosts and plain loop changes wait.
        if (t.mode == null || now - t.lastSeen > 20) {
            // First sight or not seen for over 20 ticks: deploy, then the loop.
            next = mode.deploy;
            lock = 24;
        } else if (t.mode == Mode.GROUND && airborne) {
            next = mode.takeoff;
            lock = 14;
        } else if (t.mode != Mode.GROUND && !airborne) {
            next = LANDING;
            mode = Mode.GROUND;
            lock = 12;
        } else if (airborne && now >= t.lockUntil && t.speed - t.lastSpeed > 0.20) {
            // Boost impulse mid-air, detected from the per-tick speed gain.
            next = mode.boost;
            lock = 9;
        } else if (now >= t.lockUntil && t.playing != mode) {
            // Steady loop change once the lock has expired.
            next = mode.loop;
        }

        if (next != null) {
            // Reset so the new one-shot starts from its first frame rather than continuing the
            // controller's current state.
            controller.forceAnimationReset();
            controller.setAnimation(next);
            // lock stays 0 for plain loop changes, so nothing waits after them.
            t.lockUntil = now + lock;
            t.playing = mode;
        }
        // Stored before lastSeen so the next call compares against this call's ground/air state.
        t.mode = airborne ? mode : Mode.GROUND;
        t.lastSeen = now;
        return PlayState.CONTINUE;
    }

    /** True while this entity is in the air with this rig. */
    public static boolean isAirborne(Entity entity, EleniumFlightUnitItem item) {
        return isAirborne(entity, track(entity, item));
    }

    private static boolean isAirborne(Entity entity, Track t) {
        // Players passing this check use the ability flag instead of the tick counter.
        if (entity instanceof Player player && player.m_7578_()) {
            return player.m_150110_().f_35935_ && !player.m_20096_();
        }
        // More than six airborne ticks count as flight, so short drops don't.
        return t.airTicks > 6;
    }

    private static Track track(Entity entity, EleniumFlightUnitItem item) {
        // Low six bits hold the design ordinal, so designs must stay below 64 or keys collide. For
        // example, entity 5 with ordinal 2 gives 5 << 6 | 2 = 322.
        long key = (long) entity.m_19879_() << 6 | item.getFlightDesign().ordinal();
        Track t = TRACKS.computeIfAbsent(key, k -> new Track());
        long now = entity.m_9236_().m_46467_();
        // The predicate can run several times in one game tick, but speed and airTicks advance
        // only once per tick. The initial lastTick of -1 makes the first call sample.
        if (t.lastTick != now) {
            t.lastTick = now;
            // The previous sample is kept so boost detection compares two consecutive ticks.
            t.lastSpeed = t.speed;
            double dx = entity.m_20185_() - entity.f_19854_;
            double dy = entity.m_20186_() - entity.f_19855_;
            double dz = entity.m_20189_() - entity.f_19856_;
            // Distance moved this tick, e.g. dx 0.3, dy 0, dz 0.4 gives 0.5.
            t.speed = Math.sqrt(dx * dx + dy * dy + dz * dz);
            t.airTicks = entity.m_20096_() || entity.m_20069_() ? 0 : t.airTicks + 1;

            // Pruning runs only above 128 entries and drops tracks not sampled for over 600 ticks.
            // The track just sampled is never removed.
            if (TRACKS.size() > 128) {
                TRACKS.values().removeIf(o -> now - o.lastTick > 600);
            }
        }
        return t;
    }
}
