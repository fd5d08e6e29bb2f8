/*
 * Carries a client's request for a sprint boost to the server as an empty packet: the decoding
 * constructor and toBytes neither read nor write bytes, and handle runs the boost later for
 * whichever player sent it.
 */
package com.ixvirix.flight.network;

import com.ixvirix.flight.telemetry.FlightStateManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sprint boost request from the client. It carries no payload; the server decides everything.
 */
public class FlightBoostC2SPacket {

    public FlightBoostC2SPacket() {
    }

    public FlightBoostC2SPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The boost is queued as main-thread work, so the player's flight state is not changed
        // from the network thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A packet with no sending player is dropped, since there is no one to boost.
            if (player == null) {
                return;
            }
            FlightStateManager.handlePlayerBoost(player);
        });
        return true;
    }
}
