package com.ixvirix.flight.client;

import com.ixvirix.flight.client.model.FlightUnitModel;
import com.ixvirix.flight.client.telemetry.ClientFlightTelemetry;
import com.ixvirix.flight.item.EleniumFlightUnitItem;
import com.ixvirix.flight.network.FlightBoostC2SPacket;
import com.ixvirix.flight.network.ModNetworking;
import com.ixvirix.flight.network.ToggleFlightC2SPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ixvirix", value = Dist.CLIENT)
public class KeyInputHandler {

    // Tracking states inside the client
    private static boolean clientWasFlying = false;
    private static boolean sprintKeyWasDown = false;
    private static int clientBoostCooldown = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        // With no player, all tracking fields keep their values until one appears.
        if (player == null) return;

        // 0. Spectator Bypass: Never interfere with flight states in spectator mode
        if (player.m_5833_()) return;

        // 1. Phase START
        if (event.phase == TickEvent.Phase.START) {
            // 1.1 Abyssal Tactical Scuba Bypass: Lock flight to ground/fins
            ItemStack mainUnit = EleniumFlightUnitItem.getEquippedMainUnit(player);
            // This runs every START tick. The END phase below may set f_35936_ back to true for an
            // energized unit, and this check clears it again on the next tick.
            if (mainUnit != null && mainUnit.m_41720_() instanceof EleniumFlightUnitItem mainFlightItem && mainFlightItem.getFlightDesign() == FlightUnitModel.FlightDesign.TACTICAL_SCUBA) {
                // Force flying abilities to false so we use fin-propelled ground swimming
                if (player.m_150110_().f_35935_) {
                    player.m_150110_().f_35935_ = false;
                }
                // Prevent flight from being toggled on
                player.m_150110_().f_35936_ = false;

                // If grounded and not in water, suppress upward motion so the rig cannot jump.
                if (player.m_20096_() && !player.m_20069_() && player.m_20184_().f_82480_ > 0.08) {
                    // Only the f_82480_ component is clamped to 0.01, and only when it exceeds
                    // 0.08.
                    player.m_20334_(player.m_20184_().f_82479_, 0.01, player.m_20184_().f_82481_);
                }
            }

            // 1.2 Enable participation if an energized flight unit is equipped
            ItemStack unit = EleniumFlightUnitItem.getEquippedFlightUnit(player);
            if (unit != null && EleniumFlightUnitItem.isItemEnergized(unit) && unit.m_41720_() instanceof EleniumFlightUnitItem flightItem) {
                // If NOT waterproof and in water: force stop flying and mayfly states
                if (!flightItem.isWaterproof() && player.m_20069_()) {
                    if (player.m_150110_().f_35935_) {
                        player.m_150110_().f_35935_ = false;
                    }
                    player.m_150110_().f_35936_ = false;
                    // This early return also skips the ceiling damping for this tick.
                    return;
                }
                
                // At or above the service ceiling, cap upward thrust in the vertical axis.
                if (player.m_150110_().f_35935_ && !player.m_20096_() && player.m_20186_() >= flightItem.getServiceCeiling()) {
                    Vec3 motion = player.m_20184_();
                    if (motion.f_82480_ > 0.0) {
                        // For example, 0.5 becomes min(0.1, 0.035) = 0.035. The other components
                        // shrink by 0.95 here and by 0.9 again in END, about 0.855 per tick
                        // combined.
                        player.m_20334_(motion.f_82479_ * 0.95, Math.min(motion.f_82480_ * 0.2, 0.035), motion.f_82481_ * 0.95);
                    }
                }
            }
            // START always returns here, so the END-phase code below never runs in the same call.
            return;
        }

        if (event.phase != TickEvent.Phase.END) return;

        // Toggle flight key: one packet per press
        while (ModKeyBindings.TOGGLE_FLIGHT_KEY.m_90859_()) {
            ModNetworking.sendToServer(new ToggleFlightC2SPacket());
        }

        // ==========================================================
        // END PHASE: Client processes boosters & visual flight velocities smoothly
        // ==========================================================
        
        // 1. Tick down local cooldown
        if (clientBoostCooldown > 0) {
            // The countdown happens before the check, so after a boost the next one can fire 12
            // ticks later.
            clientBoostCooldown--;
        }

        // 2. Transmit sprint-key boost triggers to server
        ItemStack unit = EleniumFlightUnitItem.getEquippedFlightUnit(player);
        // Every exit path resets clientWasFlying and sprintKeyWasDown, so the takeoff sound
        // replays on the next flight and a held sprint key counts as a fresh press.
        if (unit != null && EleniumFlightUnitItem.isItemEnergized(unit) && unit.m_41720_() instanceof EleniumFlightUnitItem flightItem) {
            // Stop flying completely if in water and is not a waterproof unit!
            if (!flightItem.isWaterproof() && player.m_20069_()) {
                if (player.m_150110_().f_35935_) {
                    player.m_150110_().f_35935_ = false;
                }
                player.m_150110_().f_35936_ = false;
                clientWasFlying = false;
                sprintKeyWasDown = false;
                return;
            }
            
            // Allow flight while an energized unit is equipped
            if (!player.m_150110_().f_35936_) {
                player.m_150110_().f_35936_ = true;
            }

            if (player.m_150110_().f_35935_) {
                // Trigger Takeoff/Idle roar when flying starts
                if (!clientWasFlying) {
                    clientWasFlying = true;
                    mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(
                            SoundEvents.f_12517_, 1.3f, 0.35f));
                }

                // Check if player taps sprint key (which is bound to Boost activation mid-air)
                boolean currentSprintKeyDown = mc.f_91066_.f_92091_.m_90857_();
                // This is rising-edge detection: holding the key sends one packet, not one per
                // tick.
                if (currentSprintKeyDown && !sprintKeyWasDown && clientBoostCooldown <= 0 && !ClientFlightTelemetry.overheated) {
                    clientBoostCooldown = 12; // ~0.6 seconds cooldown
                    ModNetworking.sendToServer(
                            new FlightBoostC2SPacket());

                    // Short boost sound effect (high pitch rush)
                    mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(
                            SoundEvents.f_12519_, 1.4f, 0.45f));
                }
                // The key state is tracked even while the cooldown or overheat blocks a boost. A
                // key held through the cooldown therefore does not fire when it ends.
                sprintKeyWasDown = currentSprintKeyDown;

                // 2.1 Client-side service ceiling velocity damping
                int ceiling = flightItem.getServiceCeiling();
                if (player.m_150110_().f_35935_ && !player.m_20096_() && player.m_20186_() >= ceiling) {
                    Vec3 motion = player.m_20184_();
                    if (motion.f_82480_ > 0.0) {
                        // Strong braking drag instead of instant hard zeroing.
                        player.m_20334_(motion.f_82479_ * 0.9, Math.min(motion.f_82480_ * 0.2, 0.035), motion.f_82481_ * 0.9);
                    }
                    // Also reduce flying speed while at the ceiling
                    player.m_150110_().m_35943_(flightItem.getBaseFlightSpeed() * 0.4f);
                } else {
                    // 2.2 Flying speed from the unit's effective speed (sprint-aware)
                    float targetFlightSpeed = flightItem.getEffectiveFlightSpeed(player, player.m_20142_());
                    player.m_150110_().m_35943_(targetFlightSpeed);
                }

                // 3. Simple flight alignment: per-tick velocity blend toward the look direction
                Vec3 motion = player.m_20184_();
                // speed is measured once, before alignment, and feeds both the alignment target
                // and the cap.
                double speed = motion.m_82553_();
                
                // If flying steadily at moderate speed, evaluate alignment
                if (speed > 0.4 && (player.m_20142_() || speed > 0.65)) {
                    Vec3 look = player.m_20154_();
                    
                    // Inertial drift: alignment strength drops as speed rises, floored at 0.16.
                    double baseStrength = 0.45;
                    // For example, 0.65 gives 0.45 − 0.075 = 0.375. The 0.16 floor is reached at
                    // about 1.37.
                    double dynamicDampening = Math.max(0.16, baseStrength - (speed - 0.4) * 0.3);
                    
                    // Look vector is normalized. Scale it by current speed so we keep our momentum but turn its direction!
                    Vec3 targetMotion = look.m_82490_(speed);
                    
                    // Smooth homing blend for a buttery cinematic carving feel:
                    player.m_20256_(motion.m_165921_(targetMotion, dynamicDampening));
                    // Re-read so the cap below scales the aligned velocity rather than the
                    // pre-blend one.
                    motion = player.m_20184_();
                }

                // 4. Hard velocity cap at 1.45 blocks/tick, based on the speed measured before alignment
                double maxSpeed = 1.45;
                if (speed > maxSpeed) {
                    // For example, speed 2.0 scales the velocity by 1.45 / 2.0 = 0.725.
                    player.m_20256_(motion.m_82490_(maxSpeed / speed));
                }
            } else {
                clientWasFlying = false;
                sprintKeyWasDown = false;
            }
        } else {
            clientWasFlying = false;
            sprintKeyWasDown = false;
        }
    }
}
