/*
 * Tracks per-player heat, overheat lockout and boost-combo state on the server and applies it to
 * flight. A per-tick caller runs tickServer, which caps climbing above the unit's service ceiling,
 * heats or cools the unit and resets stale combos. handlePlayerBoost spends energy and heat to add
 * velocity along the look direction. Both methods share one PlayerFlightData record per player
 * UUID and push it to that player's client in a SyncFlightTelemetryS2CPacket.
 */
package com.ixvirix.flight.telemetry;

import com.ixvirix.flight.Config;
import com.ixvirix.flight.client.vfx.FlightVFXHelper;
import com.ixvirix.flight.item.EleniumFlightUnitItem;
import com.ixvirix.flight.network.ModNetworking;
import com.ixvirix.flight.network.SyncFlightTelemetryS2CPacket;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

public class FlightStateManager {
    
    /**
     * Concurrent map keyed by player UUID; entries live until clearPlayerData removes them.
     */
    private static final Map<UUID, PlayerFlightData> PLAYER_DATA = new ConcurrentHashMap<>();

    /**
     * Mutable state edited in place by both tickServer and handlePlayerBoost: heat stays within
     * 0–100, and boostStep within 1–3.
     */
    public static class PlayerFlightData {
        public float heat = 0.0F;
        public boolean overheated = false;
        public int boostCooldown = 0;
        public int boostStep = 1;
        /**
         * Half of Long.MIN_VALUE keeps now minus lastBoostTime from overflowing; with
         * Long.MIN_VALUE itself the difference would wrap negative and look like a recent boost.
         */
        public long lastBoostTime = Long.MIN_VALUE / 2; // no boost yet, even at game time 0
    }

    /**
     * Creates a fresh record on first lookup, so a call after clearPlayerData starts again from
     * zero heat and step 1.
     */
    public static PlayerFlightData getPlayerData(UUID uuid) {
        return PLAYER_DATA.computeIfAbsent(uuid, k -> new PlayerFlightData());
    }

    public static void clearPlayerData(UUID uuid) {
        PLAYER_DATA.remove(uuid);
    }

    /**
     * The tick counter f_19797_ gates effects by modulo: ceiling warnings every 30 ticks,
     * particles every 2 and client sync every 6.
     */
    public static void tickServer(ServerPlayer player, EleniumFlightUnitItem item, ItemStack stack, boolean isFlying, boolean isSprinting) {
        PlayerFlightData data = getPlayerData(player.m_20148_());
        String unitName = stack.m_41786_().getString();

        // Service Ceiling clamp
        int ceiling = item.getServiceCeiling();
        if (isFlying && !player.m_20096_() && player.m_20186_() >= ceiling) {
            Vec3 vel = player.m_20184_();
            if (vel.f_82480_ > 0) {
                // Only upward motion is damped: vertical speed 0.5 becomes min(0.1, 0.035) =
                // 0.035, and horizontal speed keeps 90 percent.
                player.m_20256_(new Vec3(vel.f_82479_ * 0.90, Math.min(vel.f_82480_ * 0.20, 0.035), vel.f_82481_ * 0.90));
            }
            // Strain heat is added before the thermal step below, so that step's cooling or sprint
            // heating applies in the same tick.
            data.heat = Math.min(100.0F, data.heat + 0.85F * item.getHeatGainMult());
            if (player.f_19797_ % 30 == 0) {
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11784_, SoundSource.PLAYERS, 0.6F, 1.6F);
                player.m_5661_(Component.m_237110_("message.ixvirix.ceiling_strained", unitName, ceiling), true);
            }
        }

        // Thermal Management
        if (isFlying) {
            // While locked out, heat only falls; the lock is set at 100 and cleared at 30 or
            // below, so it cannot flicker near the limit.
            if (data.overheated) {
                data.heat = Math.max(0.0F, data.heat - 0.65F * item.getCoolingRate());
                if (player.m_9236_() instanceof ServerLevel serverLevel && player.f_19797_ % 2 == 0) {
                    serverLevel.m_8767_(ParticleTypes.f_123796_, player.m_20185_(), player.m_20186_() + 0.6, player.m_20189_(), 2, 0.15, 0.15, 0.15, 0.02);
                    serverLevel.m_8767_(ParticleTypes.f_123762_, player.m_20185_(), player.m_20186_() + 0.6, player.m_20189_(), 1, 0.1, 0.1, 0.1, 0.01);
                }
                if (data.heat <= 30.0F) {
                    data.overheated = false;
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 0.8F, 1.4F);
                    player.m_5661_(Component.m_237110_("message.ixvirix.cooled_down", unitName), true);
                }
            } else {
                // Unlocked flight heats only while sprinting; otherwise it cools at 0.45 times the
                // item's cooling rate.
                if (isSprinting) {
                    data.heat = Math.min(100.0F, data.heat + 0.25F * item.getHeatGainMult());
                } else {
                    data.heat = Math.max(0.0F, data.heat - 0.45F * item.getCoolingRate());
                }

                // Reaching 100 sets the lock, which handlePlayerBoost checks to refuse boosts.
                if (data.heat >= 100.0F) {
                    data.overheated = true;
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11937_, SoundSource.PLAYERS, 1.0F, 0.85F);
                    player.m_5661_(Component.m_237110_("message.ixvirix.overheat", unitName), true);
                }
            }
        } else {
            // Outside flight, cooling is faster (0.8 per cooling rate) and the lock clears
            // silently, with no sound or message.
            data.heat = Math.max(0.0F, data.heat - 0.8F * item.getCoolingRate());
            if (data.heat <= 30.0F) {
                data.overheated = false;
            }
        }

        // Automatic water extinguishing
        if (player.m_20069_()) {
            // This flat 3.5 is not scaled by the item's cooling rate. It is the same m_20069_ test
            // that blocks boosts for units that are not waterproof.
            data.heat = Math.max(0.0F, data.heat - 3.5F);
            if (data.heat <= 30.0F && data.overheated) {
                data.overheated = false;
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11937_, SoundSource.PLAYERS, 0.8F, 1.2F);
                player.m_5661_(Component.m_237110_("message.ixvirix.cooled_down", unitName), true);
            }
        }

        // Combo Timeout
        if (player.m_9236_().m_46467_() - data.lastBoostTime > 40L) {
            // The combo lapses after 40 game ticks; handlePlayerBoost already treats a gap of 35
            // or more as a new combo.
            data.boostStep = 1;
        }

        // Ticker Decrement boostCooldown
        if (data.boostCooldown > 0) {
            data.boostCooldown--;
        }

        // Sync state back to client every 6 ticks
        if (player.f_19797_ % 6 == 0) {
            // Boosts send their own packet immediately, so this periodic one covers the gradual
            // heat changes.
            ModNetworking.sendToPlayer(
                    new SyncFlightTelemetryS2CPacket(data.heat, data.overheated, ceiling, data.boostStep),
                    player
            );
        }
    }

    public static void handlePlayerBoost(ServerPlayer player) {
        ItemStack unit = EleniumFlightUnitItem.getEquippedFlightUnit(player);
        if (unit == null || !EleniumFlightUnitItem.isItemEnergized(unit)) return;
        
        if (unit.m_41720_() instanceof EleniumFlightUnitItem item) {

            // Soaked rejection
            if (!item.isWaterproof() && player.m_20069_()) {
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11914_, SoundSource.PLAYERS, 0.8F, 1.3F);
                player.m_5661_(Component.m_237110_("message.ixvirix.water_stall", unit.m_41786_().getString()), true);
                return;
            }

            PlayerFlightData data = getPlayerData(player.m_20148_());
            
            if (data.overheated || data.boostCooldown > 0) return;

            long now = player.m_9236_().m_46467_();
            // Boosts less than 35 ticks apart raise the step, capped at 3; the time is recorded
            // even when energy then runs short.
            if (now - data.lastBoostTime < 35) {
                data.boostStep = Math.min(3, data.boostStep + 1);
            } else {
                data.boostStep = 1;
            }
            data.lastBoostTime = now;

            int baseBoostCost = Config.COMMON.sprintEnergyCost.get() * 3;
            // Step 3 gives a multiplier of 1 + 2 × 1.5 = 4; with sprintEnergyCost 10 and drain
            // multiplier 1 the cost is 30 × 4 = 120.
            float drainMultiplier = 1.0F + (data.boostStep - 1) * 1.5F;
            int boostCost = (int) (baseBoostCost * drainMultiplier * item.getEnergyDrainMult());
            IEnergyStorage energy = unit.getCapability(ForgeCapabilities.ENERGY).orElse(null);

            // A unit without an energy capability skips both this check and the extraction, so its
            // boost costs nothing.
            if (energy != null && energy.getEnergyStored() < boostCost) {
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 0.5F, 0.6F);
                player.m_5661_(Component.m_237110_("message.ixvirix.no_energy", unit.m_41786_().getString()), true);
                return;
            }

            if (energy != null) {
                energy.extractEnergy(boostCost, false);
            }

            // Heat per boost grows by 7 per step: step 3 adds 34 times the gain multiplier,
            // clamped at 100.
            float heatGain = (20.0F + ((data.boostStep - 1) * 7.0F)) * item.getHeatGainMult();
            data.heat = Math.min(100.0F, data.heat + heatGain);
            data.boostCooldown = item.getBoostCooldownTicks();

            // Step 3 gives 1.4, so the impulse is 0.22 × 1.4 = 0.308 times the item's boost
            // multiplier.
            float stepMult = 1.0F + (data.boostStep - 1) * 0.20F;
            float finalBoostPower = 0.22F * item.getBoostMultiplier() * stepMult;

            Vec3 look = player.m_20154_();
            Vec3 addedVel = look.m_82490_(finalBoostPower);

            // At or above the ceiling, the upward part of the impulse shrinks to 15 percent and at
            // most 0.02.
            if (!player.m_20096_() && player.m_20186_() >= item.getServiceCeiling() && addedVel.f_82480_ > 0) {
                addedVel = new Vec3(addedVel.f_82479_, Math.min(addedVel.f_82480_ * 0.15, 0.02), addedVel.f_82481_);
            }

            Vec3 currentVel = player.m_20184_();
            // Current velocity keeps 85 percent before the impulse is added, so repeated boosts do
            // not stack without limit.
            Vec3 newVel = currentVel.m_82490_(0.85).m_82549_(addedVel);

            double spd = newVel.m_82553_();
            double maxSpeed = 1.40;
            // The speed cap rescales the whole vector, keeping its direction: a speed of 2.0 is
            // multiplied by 0.7.
            if (spd > maxSpeed) {
                newVel = newVel.m_82490_(maxSpeed / spd);
            }

            player.m_20256_(newVel);
            player.f_19864_ = true;

            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                FlightVFXHelper.spawnShockwaveRing(serverLevel, player, item.getSoundProfile(), data.boostStep);
            }

            // Sends the post-boost heat and step at once instead of waiting for the 6-tick sync.
            ModNetworking.sendToPlayer(
                    new SyncFlightTelemetryS2CPacket(data.heat, data.overheated, item.getServiceCeiling(), data.boostStep),
                    player
            );
        }
    }
}
