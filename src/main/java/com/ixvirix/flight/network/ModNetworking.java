/*
 * Builds the mod's single SimpleChannel and wraps sending on it. register() creates the channel
 * and gives the three messages ids in the order they are declared: toggle flight 0, boost 1,
 * telemetry sync 2. The static INSTANCE is set only by register(), so sendToServer and
 * sendToPlayer need it to have run first.
 */
package com.ixvirix.flight.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one channel, ixvirix:main. register() must run once at mod construction.
 */
public class ModNetworking {
    /**
     * Both the client and server checks compare the peer's version to this exact string, so peers
     * reporting a different one are not accepted.
     */
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    public static void register() {
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("ixvirix", "main"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
        // Ids are handed out by post-increment in the order of the builders below. Reordering or
        // inserting a message shifts the ids of every later one, so both sides must build the
        // channel from the same order.
        int id = 0;

        INSTANCE.messageBuilder(ToggleFlightC2SPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(ToggleFlightC2SPacket::new)
                .encoder(ToggleFlightC2SPacket::toBytes)
                .consumerMainThread(ToggleFlightC2SPacket::handle)
                .add();

        INSTANCE.messageBuilder(FlightBoostC2SPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(FlightBoostC2SPacket::new)
                .encoder(FlightBoostC2SPacket::toBytes)
                .consumerMainThread(FlightBoostC2SPacket::handle)
                .add();

        INSTANCE.messageBuilder(SyncFlightTelemetryS2CPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(SyncFlightTelemetryS2CPacket::new)
                .encoder(SyncFlightTelemetryS2CPacket::toBytes)
                .consumerMainThread(SyncFlightTelemetryS2CPacket::handle)
                .add();
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        // Targets this one player's connection only.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
