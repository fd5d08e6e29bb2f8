package com.ixvirix.flight.event;

import com.ixvirix.flight.Config;
import com.ixvirix.flight.item.EleniumFlightUnitItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Common Forge events shared between client and server.
 */
@Mod.EventBusSubscriber(modid = "ixvirix")
public class CommonEvents {

    // ── Fall Damage Prevention ─────────────────────────────────────────────

    /**
     * Fall damage canceller.
     * Negates fall damage while an energized flight unit or an energized leg unit
     * is equipped (preventFallDamage=true).
     */
    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        // Read on every fall, so changing preventFallDamage takes effect without rebuilding
        // anything.
        if (!Config.COMMON.preventFallDamage.get()) return;
        if (!(event.getEntity() instanceof Player player)) return;

        // Equipped + energized flight unit
        if (EleniumFlightUnitItem.hasEnergizedFlightUnit(player)) {
            event.setCanceled(true);
            return;
        }

        // Leg unit that is energized
        ItemStack legUnit = EleniumFlightUnitItem.getEquippedLegUnit(player);
        // getEquippedLegUnit may return null, so the null check must stay before isItemEnergized.
        if (legUnit != null && EleniumFlightUnitItem.isItemEnergized(legUnit)) {
            event.setCanceled(true);
        }
    }

    // ── Player Capability Management ───────────────────────────────────────

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        syncFlightAbilities(event.getEntity());
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Removes the player's m_20148_() key so FLYING_PLAYERS does not keep entries for players
        // who left.
        EleniumFlightUnitItem.FLYING_PLAYERS.remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Cleared before the sync, so a respawned player starts with no FLYING_PLAYERS entry. The
        // sync then re-grants flight if an energized unit is still worn.
        EleniumFlightUnitItem.FLYING_PLAYERS.remove(event.getEntity().m_20148_());
        syncFlightAbilities(event.getEntity());
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        syncFlightAbilities(event.getEntity());
    }

    private static void syncFlightAbilities(Player player) {
        // Same guards as onPlayerTick, so both paths skip the same players.
        if (player.m_9236_().m_5776_()) return;
        if (player.m_7500_() || player.m_5833_()) return;

        // This only grants flight and never revokes it. Removal is left to onPlayerTick, which
        // catches it within 20 ticks.
        if (EleniumFlightUnitItem.hasEnergizedFlightUnit(player)) {
            // Has an energized flight unit — enable vanilla flight
            player.m_150110_().f_35936_ = true;
            ItemStack unit = EleniumFlightUnitItem.getEquippedFlightUnit(player);
            if (unit != null && unit.m_41720_() instanceof EleniumFlightUnitItem fuItem) {
                player.m_150110_().m_35943_(fuItem.getBaseFlightSpeed());
            }
            player.m_6885_();
        }
    }

    // ── Player Tick — flight ability sync ─────────────────────────────────

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The event fires in both START and END phases. Without this check the logic would run
        // twice per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;
        if (player.m_7500_() || player.m_5833_()) return;

        // Only run this logic once every 20 ticks
        if (player.f_19797_ % 20 != 0) return;

        boolean hasUnit = EleniumFlightUnitItem.hasEnergizedFlightUnit(player);

        if (hasUnit) {
            // Ensure vanilla mayfly is enabled
            if (!player.m_150110_().f_35936_) {
                // The write happens only while f_35936_ is false, so the unit's speed is applied
                // once per grant rather than on every check.
                player.m_150110_().f_35936_ = true;
                ItemStack unit = EleniumFlightUnitItem.getEquippedFlightUnit(player);
                if (unit != null && unit.m_41720_() instanceof EleniumFlightUnitItem fuItem) {
                    player.m_150110_().m_35943_(fuItem.getBaseFlightSpeed());
                }
                player.m_6885_();
            }
        } else if (player.m_150110_().f_35936_ && !EleniumFlightUnitItem.hasOtherFlightSource(player)) {
            // No flight unit and no other flight source — clean up mayfly + fly flags
            player.m_150110_().f_35935_ = false;
            player.m_150110_().f_35936_ = false;
            // Writes 0.05f in place of the unit's getBaseFlightSpeed() when flight is taken away.
            player.m_150110_().m_35943_(0.05f);
            player.m_6885_();
        }
    }
}
