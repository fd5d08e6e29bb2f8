/*
 * Carries four telemetry values from server to client and copies them into static fields of
 * ClientFlightTelemetry. The buffer constructor reads the fields in the same order toBytes writes
 * them: float, boolean, int, int.
 */
package com.ixvirix.flight.network;

import com.ixvirix.flight.client.telemetry.ClientFlightTelemetry;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncFlightTelemetryS2CPacket {

    private final float heat;
    private final boolean overheated;
    private final int serviceCeiling;
    private final int boostStep;

    public SyncFlightTelemetryS2CPacket(float heat, boolean overheated, int serviceCeiling, int boostStep) {
        this.heat = heat;
        this.overheated = overheated;
        this.serviceCeiling = serviceCeiling;
        this.boostStep = boostStep;
    }

    /**
     * Each read must match the order in toBytes; swapping one pair, such as reading the int before
     * the boolean, would shift every later field out of place.
     */
    public SyncFlightTelemetryS2CPacket(FriendlyByteBuf buf) {
        this.heat = buf.readFloat();
        this.overheated = buf.readBoolean();
        this.serviceCeiling = buf.readInt();
        this.boostStep = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeFloat(heat);
        buf.writeBoolean(overheated);
        buf.writeInt(serviceCeiling);
        buf.writeInt(boostStep);
    }

    /**
     * enqueueWork defers the copy to the main thread, and the DistExecutor wrapper runs it only on
     * a client distribution. Each packet overwrites all four values, so the client keeps only the
     * latest set.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientFlightTelemetry.heat = this.heat;
            ClientFlightTelemetry.overheated = this.overheated;
            ClientFlightTelemetry.serviceCeiling = this.serviceCeiling;
            ClientFlightTelemetry.boostStep = this.boostStep;
        }));
        ctx.get().setPacketHandled(true);
    }
}
