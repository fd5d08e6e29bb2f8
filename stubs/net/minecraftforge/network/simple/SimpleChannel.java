// Stand-in for Forge 47's SimpleChannel (not Forge's code): indexed messages encoded and decoded through
// FriendlyByteBuf (an id byte, then the message's own bytes); sending goes through NetworkRegistry's connection hook.
package net.minecraftforge.network.simple;

import com.mojang.logging.LogUtils;
import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import org.slf4j.Logger;

/**
 * Packets here are plain FriendlyByteBuf bytes handed between the two sides by the host; nothing
 * goes through a real Netty pipeline or Forge's login handshake.
 */
public class SimpleChannel {
    private static final Logger LOGGER = LogUtils.getLogger();

    private record Message<M>(int id, NetworkDirection direction, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, FriendlyByteBuf> encoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
    }

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    /**
     * Only the form that names a direction exists here, whereas Forge also offers
     * messageBuilder(type, id) without one.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type, id, direction);
    }

    /**
     * With no hook set in NetworkRegistry this throws UnsupportedOperationException after
     * encoding, instead of sending over the game connection as Forge does.
     */
    public <M> void sendToServer(M message) {
        FriendlyByteBuf payload = encode(message);
        NetworkRegistry.getConnection().send(this, NetworkDirection.PLAY_TO_SERVER, null, payload);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        FriendlyByteBuf payload = encode(message);
        NetworkRegistry.getConnection().send(this, NetworkDirection.PLAY_TO_CLIENT, (ServerPlayer) target.target(), payload);
    }

    @SuppressWarnings("unchecked")
    public <M> FriendlyByteBuf encode(M message) { // host side: the packet's bytes
        Message<M> m = (Message<M>) byType.get(message.getClass());
        if (m == null) {
            throw new IllegalArgumentException("Message not registered on " + name + ": " + message.getClass().getName());
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(m.id());
        m.encoder().accept(message, buf);
        return buf;
    }

    // Host side: decodes one packet and runs its consumer through the context's enqueueWork (consumerMainThread).
    public void handle(FriendlyByteBuf payload, NetworkEvent.Context context) {
        int id = payload.readByte() & 0xFF;
        Message<?> m = byId.get(id);
        if (m == null) {
            throw new IllegalArgumentException("Unknown message id " + id + " on " + name);
        }
        if (m.direction() != context.getDirection()) {
            LOGGER.error("Dropped message {} on {}: it travels {}, received {}", id, name, m.direction(), context.getDirection());
            return;
        }
        dispatch(m, payload, context);
    }

    private <M> void dispatch(Message<M> m, FriendlyByteBuf payload, NetworkEvent.Context context) {
        M message = m.decoder().apply(payload);
        context.enqueueWork(() -> m.consumer().accept(message, () -> context));
        context.setPacketHandled(true);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type, int id, NetworkDirection direction) {
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            Message<M> m = new Message<>(id, direction, decoder, encoder, consumer);
            if (byId.putIfAbsent(id, m) != null) {
                throw new IllegalArgumentException("Duplicate message id " + id + " on " + name);
            }
            byType.put(type, m);
        }
    }
}
