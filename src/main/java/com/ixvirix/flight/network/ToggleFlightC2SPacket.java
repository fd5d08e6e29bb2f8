/*
 * Asks the server to turn flight on, turn it off, or flip it for the sending player. handle runs
 * on the server thread through enqueueWork and first looks up the equipped unit for its display
 * name. It refuses with a message when hasEnergizedFlightUnit is false; otherwise it sets the
 * player's flight fields, plays a sound and sends a status message.
 */
package com.ixvirix.flight.network;

import com.ixvirix.flight.item.EleniumFlightUnitItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class ToggleFlightC2SPacket {

    private final int mode;

    /**
     * A mode of 0 selects the toggle case.
     */
    public ToggleFlightC2SPacket() {
        this(0);
    }

    public ToggleFlightC2SPacket(int mode) {
        this.mode = mode;
    }

    public ToggleFlightC2SPacket(FriendlyByteBuf buf) {
        // The mode crosses the wire as one signed byte, so only -128 to 127 survive: a mode of 255
        // reads back as -1 and falls into the toggle case.
        this.mode = buf.readByte();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeByte(mode);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // getSender gives null when the packet did not come from a connected player, so there
            // is no one to act on.
            if (player == null) {
                return;
            }

            ItemStack unit = EleniumFlightUnitItem.getEquippedFlightUnit(player);
            // Falls back to the literal "Flight Unit" when no stack is found or the m_41619_ check
            // holds, so the message always receives a name.
            String unitName = unit == null || unit.m_41619_() ? "Flight Unit" : unit.m_41786_().getString();

            // The energy check comes before the mode is read, so even mode 2 is refused and flight
            // stays unchanged when no energized unit is equipped.
            if (!EleniumFlightUnitItem.hasEnergizedFlightUnit(player)) {
                player.m_5661_(Component.m_237110_("message.ixvirix.no_energy", unitName), true);
                return;
            }

            // mode 1 forces flight on, mode 2 forces it off, anything else toggles
            boolean currentlyFlying = player.m_150110_().f_35935_;
            boolean shouldFly = mode == 1 ? true : mode == 2 ? false : !currentlyFlying;

            // f_35936_ is set true on both paths, including when flight is being turned off.
            player.m_150110_().f_35936_ = true;
            player.m_150110_().f_35935_ = shouldFly;

            if (shouldFly) {
                player.m_6853_(false);
                // Adds 0.15 to the m_20186_ coordinate before the velocity is changed.
                player.m_6034_(player.m_20185_(), player.m_20186_() + 0.15D, player.m_20189_());
                Vec3 v = player.m_20184_();
                // This only ever raises the middle velocity component: -0.08 becomes 0.20, while
                // 0.50 stays 0.50, and the outer components pass through unchanged.
                player.m_20334_(v.f_82479_, Math.max(v.f_82480_, 0.20D), v.f_82481_);
                player.f_19864_ = true;
                player.f_19789_ = 0.0F;
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11736_, SoundSource.PLAYERS, 0.6F, 1.8F);
                player.m_5661_(Component.m_237110_("message.ixvirix.flight_on", unitName), true);
            } else {
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11738_, SoundSource.PLAYERS, 0.5F, 1.6F);
                player.m_5661_(Component.m_237110_("message.ixvirix.flight_off", unitName), true);
            }
            // Runs after either branch, so it follows every request that passes the energy check,
            // including one that turns flight off.
            player.m_6885_();
        });
        // Returns true even when the queued work later stops on a null sender or missing energy,
        // because that work has not run yet.
        return true;
    }
}
