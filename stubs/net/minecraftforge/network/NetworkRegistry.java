// Stand-in for Forge 47's NetworkRegistry (not Forge's code): creates channels by name and holds the host's
// connection hook that carries encoded packets (none until a game session sets one).
package net.minecraftforge.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;
import org.jetbrains.annotations.Nullable;

public class NetworkRegistry {
    // Host hook: target is the receiving player for PLAY_TO_CLIENT, null for PLAY_TO_SERVER. The receiver calls
    // channel.handle(payload, context).
    public interface Connection {
        void send(SimpleChannel channel, NetworkDirection direction, @Nullable ServerPlayer target, FriendlyByteBuf payload);
    }

    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();
    private static Connection connection;

    // The version checks happen at connection handshake, which is not modelled.
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        SimpleChannel channel = new SimpleChannel(name);
        if (CHANNELS.putIfAbsent(name, channel) != null) {
            throw new IllegalArgumentException("Network channel already registered: " + name);
        }
        return channel;
    }

    public static void setConnection(@Nullable Connection c) { // host side: the session's connection
        connection = c;
    }

    public static Connection getConnection() {
        if (connection == null) {
            throw new UnsupportedOperationException("stand-in: no game connection to carry packets (needs a session)");
        }
        return connection;
    }
}
