// Stand-in host's single-player session for Minecraft 1.20.1 with Forge 47 (not the game's code): an integrated server
// (ServerLevel, PlayerList, ServerPlayer) and the client (Minecraft, ClientLevel, a LocalPlayer twin) joined by a
// connection; start(gameDir) loads the mod and opens a fresh session (closing the last), tick() and frame() run the game,
// the other public methods are the player's and the world's actions.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import top.theillusivec4.curios.common.CuriosInventory;

// What the game draws, plays or shows is recorded: level.sounds and level.particles (server), player's actionBarMessages
// and chatMessages, mc.m_91106_().played (client sounds), and each Frame's gui().drawn.
public class GameSession {
    private static final int MIN_Y = -64; // the overworld's build floor
    private static final int FULL_BRIGHT = 0xF000F0; // packed light: block and sky light at 15
    private static final MultiBufferSource BUFFERS = new MultiBufferSource() {
    };
    private static GameSession current;

    public final IntegratedServer server = new IntegratedServer();
    public final Minecraft mc;
    public ServerLevel level;
    public ClientLevel clientLevel;
    public final ServerPlayer player;
    public final LocalPlayer localPlayer;
    private final Queue<Runnable> toClient = new ArrayDeque<>(); // what the connection delivers to the client
    private final ForgeGui gui;

    public record Frame(ViewportEvent.ComputeCameraAngles camera, ViewportEvent.ComputeFov fov,
                        HumanoidModel<AbstractClientPlayer> model, GuiGraphics gui) { // model: null in first person
    }

    private GameSession(Path gameDir) {
        mc = new Minecraft(gameDir.toFile(), new Window(427, 240)); // an 854x480 window at GUI scale 2
        mc.singleplayerServer = server;
        gui = new ForgeGui(mc);
        level = new ServerLevel(server, MIN_Y);
        clientLevel = new ClientLevel(MIN_Y);
        player = new ServerPlayer(level);
        localPlayer = new LocalPlayer(clientLevel);
        localPlayer.uuid = player.uuid;
        player.abilitiesPacket = this::sendAbilities;
        player.teleportPacket = this::sendTeleport;
        localPlayer.abilitiesPacket = this::sendFlying;
    }

    // Loads the mod (once per JVM) and logs a new player into new levels; the last session's player logs out.
    public static GameSession start(Path gameDir) {
        FMLLoader.load(gameDir);
        return new GameSession(gameDir).login();
    }

    public GameSession login() { // joins, or rejoins after logout, with the player's state as it was
        if (current != null && current != this) {
            current.logout();
        }
        current = this;
        InputConstants.HELD.clear();
        keys().forEach(k -> k.clickCount = 0);
        NetworkRegistry.setConnection(this::send);
        server.m_6846_().players.add(player);
        level.entities.add(player);
        clientLevel.entities.add(localPlayer);
        mc.f_91073_ = clientLevel;
        mc.f_91074_ = localPlayer;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        deliver();
        return this;
    }

    public void logout() { // the player leaves; the session is closed
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.m_6846_().players.remove(player);
        level.entities.remove(player);
        clientLevel.entities.remove(localPlayer);
        mc.f_91074_ = null;
        mc.f_91073_ = null;
        NetworkRegistry.setConnection(null);
        current = null;
    }

    // A new life in the same level: motion, fall and health reset, abilities as the game mode gives them (death and
    // drops not modelled).
    public void respawn() {
        for (Player p : List.of(player, localPlayer)) {
            p.m_20334_(0, 0, 0);
            p.f_19789_ = 0;
            p.health = 20;
        }
        Abilities a = player.abilities;
        a.f_35936_ = player.gameMode != GameType.SURVIVAL;
        a.f_35935_ = player.gameMode == GameType.SPECTATOR;
        a.m_35943_(0.05f);
        player.m_6885_();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        deliver();
    }

    public void changeDimension() { // to a new, empty pair of levels
        level.entities.remove(player);
        clientLevel.entities.remove(localPlayer);
        level = new ServerLevel(server, MIN_Y);
        clientLevel = new ClientLevel(MIN_Y);
        player.level = level;
        localPlayer.level = clientLevel;
        level.entities.add(player);
        clientLevel.entities.add(localPlayer);
        mc.f_91073_ = clientLevel;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
        deliver();
    }

    public void setGameMode(GameType mode) {
        player.m_143403_(mode);
        deliver();
    }

    public void setBlock(BlockPos pos, BlockState state) { // in both levels
        level.blocks.put(pos, state);
        clientLevel.blocks.put(pos, state);
    }

    public void setRaining(boolean raining) { // in both levels
        level.raining = raining;
        clientLevel.raining = raining;
    }

    public void teleport(double x, double y, double z) { // both twins, old position included
        for (Player p : List.of(player, localPlayer)) {
            p.m_6034_(x, y, z);
            p.f_19854_ = x;
            p.f_19855_ = y;
            p.f_19856_ = z;
        }
    }

    public void hold(ItemStack stack) { // in the server player's main hand; the client gets its copy
        player.m_8061_(EquipmentSlot.MAINHAND, stack);
        deliver();
    }

    // Right-click with the item in hand: the client's use, then the server's; each side keeps the result in that hand.
    public InteractionResultHolder<ItemStack> use(InteractionHand hand) {
        use(localPlayer, hand);
        InteractionResultHolder<ItemStack> result = use(player, hand);
        deliver();
        return result;
    }

    private static InteractionResultHolder<ItemStack> use(Player p, InteractionHand hand) {
        ItemStack stack = p.m_21120_(hand);
        if (stack.m_41619_()) {
            return new InteractionResultHolder<>(InteractionResult.PASS, stack);
        }
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(p.m_9236_(), p, hand);
        p.m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, result.getObject());
        return result;
    }

    // The vanilla flight toggle (jump pressed twice): the client flips flying if it may fly; the server takes it at its
    // task step when it allows flight too.
    public void doubleJump() {
        Abilities a = localPlayer.abilities;
        if (a.f_35936_) {
            a.f_35935_ = !a.f_35935_;
            localPlayer.m_6885_();
        }
    }

    public void press(KeyMapping key) { // its key goes down: each of the client's mappings on that key counts a click
        InputConstants.HELD.add(key.key.value());
        keys().stream().filter(k -> k.key.value() == key.key.value()).forEach(k -> k.clickCount++);
    }

    public void release(KeyMapping key) {
        InputConstants.HELD.remove(key.key.value());
    }

    private List<KeyMapping> keys() { // the options' own mappings and those mods registered
        List<KeyMapping> keys = new ArrayList<>(RegisterKeyMappingsEvent.KEY_MAPPINGS);
        keys.add(mc.f_91066_.f_92091_);
        return keys;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    // One game tick: the client's, the client's state carried to the server (old position: the server's before it),
    // the server's, its queued tasks, game time; then what the server sent reaches the client.
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        localPlayer.f_19854_ = localPlayer.m_20185_();
        localPlayer.f_19855_ = localPlayer.m_20186_();
        localPlayer.f_19856_ = localPlayer.m_20189_();
        baseTick(localPlayer);
        localPlayer.position = localPlayer.position.m_82549_(localPlayer.m_20184_());
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));

        player.f_19854_ = player.m_20185_();
        player.f_19855_ = player.m_20186_();
        player.f_19856_ = player.m_20189_();
        player.position = localPlayer.position;
        player.yRot = localPlayer.yRot;
        player.xRot = localPlayer.xRot;
        player.sprinting = localPlayer.sprinting;
        player.onGround = localPlayer.onGround;
        player.deltaMovement = localPlayer.deltaMovement; // the server's view of the player's motion
        player.inventory.selected = localPlayer.inventory.selected;
        fall(player, player.m_20186_() - player.f_19855_);

        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        baseTick(player);
        Inventory inv = player.inventory;
        for (ItemStack[] part : List.of(inv.items, inv.armor, inv.offhand)) {
            for (int i = 0; i < part.length; i++) {
                if (!part[i].m_41619_()) {
                    part[i].m_41720_().m_6883_(part[i], level, player, i, part == inv.items && i == inv.selected);
                }
            }
        }
        CuriosInventory.of(player).tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        server.runPendingTasks();
        level.gameTime++;
        clientLevel.gameTime++;
        if (player.f_19864_) {
            Vec3 motion = player.m_20184_();
            toClient.add(() -> localPlayer.m_20256_(motion));
            player.f_19864_ = false;
        }
        deliver();
    }

    private static void baseTick(Player p) { // pitch, tick count and the water state from the level's blocks
        p.f_19860_ = p.xRot;
        p.f_19797_++;
        AABB box = p.m_20191_();
        p.inWater = false;
        for (int x = (int) Math.floor(box.minX); x <= Math.floor(box.maxX); x++) {
            for (int y = (int) Math.floor(box.minY); y <= Math.floor(box.maxY); y++) {
                for (int z = (int) Math.floor(box.minZ); z <= Math.floor(box.maxZ); z++) {
                    p.inWater |= p.level.m_8055_(new BlockPos(x, y, z)).block.fluid;
                }
            }
        }
        double eyeY = p.m_20186_() + p.height * 0.9;
        p.eyeInWater = p.level.m_8055_(BlockPos.m_274561_(p.m_20185_(), eyeY, p.m_20189_())).block.fluid;
        p.swimming = p.sprinting && (p.swimming ? p.inWater : p.eyeInWater); // sprinting under water starts a swim
    }

    // The server's fall check as the player moves: the distance grows while descending (flying or water resets it);
    // on landing Forge's LivingFallEvent, then fall damage unless canceled. A player who may fly takes none (no event).
    private static void fall(Player p, double dy) {
        if (p.abilities.f_35935_ || p.inWater) {
            p.f_19789_ = 0;
        } else if (!p.onGround) {
            p.f_19789_ -= (float) Math.min(dy, 0);
        } else if (p.f_19789_ > 0) {
            LivingFallEvent event = new LivingFallEvent(p, p.f_19789_, 1);
            if (!p.abilities.f_35936_ && !MinecraftForge.EVENT_BUS.post(event)) {
                p.health -= Math.max(0, (float) Math.ceil((event.getDistance() - 3) * event.getDamageMultiplier()));
            }
            p.f_19789_ = 0;
        }
    }

    private void send(SimpleChannel channel, NetworkDirection direction, ServerPlayer target, FriendlyByteBuf payload) {
        if (direction == NetworkDirection.PLAY_TO_SERVER) {
            channel.handle(payload, new NetworkEvent.Context(direction, player, server));
        } else if (target == player) {
            channel.handle(payload, new NetworkEvent.Context(direction, null, toClient::add));
        }
    }

    // The abilities and game mode as they are now, applied when the client receives them.
    private void sendAbilities() {
        Abilities a = player.abilities;
        GameType mode = player.gameMode;
        boolean flying = a.f_35935_;
        boolean mayfly = a.f_35936_;
        float speed = a.m_35942_();
        toClient.add(() -> {
            localPlayer.abilities.f_35935_ = flying;
            localPlayer.abilities.f_35936_ = mayfly;
            localPlayer.abilities.m_35943_(speed);
            localPlayer.gameMode = mode;
        });
    }

    private void sendFlying() { // the client's flying flag: the server takes it at its task step when it allows flight
        boolean flying = localPlayer.abilities.f_35935_;
        server.execute(() -> player.abilities.f_35935_ = flying && player.abilities.f_35936_);
    }

    private void sendTeleport() { // the server player's new place (old position too) and facing reach the client
        Vec3 at = player.position;
        float yRot = player.yRot;
        float xRot = player.xRot;
        toClient.add(() -> {
            localPlayer.position = at;
            localPlayer.f_19854_ = at.f_82479_;
            localPlayer.f_19855_ = at.f_82480_;
            localPlayer.f_19856_ = at.f_82481_;
            localPlayer.yRot = yRot;
            localPlayer.xRot = xRot;
        });
    }

    private void deliver() { // the client handles what arrived, in order; then its slots take the server's contents
        for (Runnable task; (task = toClient.poll()) != null; ) {
            task.run();
        }
        Inventory from = player.inventory;
        Inventory to = localPlayer.inventory;
        sync(from.items, to.items);
        sync(from.armor, to.armor);
        sync(from.offhand, to.offhand);
        CuriosInventory.of(player).syncTo(localPlayer);
    }

    // A copy where the item or count differs; where only the tag differs, the client's stack keeps its object and takes
    // a copy of the tag. The Curios slots sync through it too.
    public static void sync(ItemStack[] from, ItemStack[] to) {
        for (int i = 0; i < from.length; i++) {
            boolean same = from[i].m_41619_() ? to[i].m_41619_() : from[i].m_41720_() == to[i].m_41720_()
                    && from[i].getCount() == to[i].getCount();
            CompoundTag tag = from[i].m_41783_();
            if (!same) {
                to[i] = from[i].m_41777_();
            } else if (!from[i].m_41619_() && !Objects.equals(tag, to[i].m_41783_())) {
                to[i].m_41751_(tag == null ? null : tag.m_6426_());
            }
        }
    }

    // One rendered frame: camera angles and FOV (handlers may change them), the own player drawn in third person
    // (RenderPlayerEvent.Pre, then the Curios layer unless canceled), then the GUI's overlays in order and the screen.
    public Frame frame(float partialTick) {
        mc.frameTime = partialTick;
        ViewportEvent.ComputeCameraAngles camera =
                new ViewportEvent.ComputeCameraAngles(partialTick, localPlayer.yRot, localPlayer.xRot, 0);
        MinecraftForge.EVENT_BUS.post(camera);
        ViewportEvent.ComputeFov fov = new ViewportEvent.ComputeFov(partialTick, mc.f_91066_.fov.m_231551_());
        MinecraftForge.EVENT_BUS.post(fov);
        HumanoidModel<AbstractClientPlayer> model = null;
        if (mc.f_91066_.m_92176_() != CameraType.FIRST_PERSON) {
            PlayerRenderer renderer = new PlayerRenderer();
            renderer.render(localPlayer, partialTick, new PoseStack(), BUFFERS, FULL_BRIGHT);
            model = renderer.m_7200_();
        }
        GuiGraphics graphics = new GuiGraphics();
        for (GuiOverlayManager.NamedGuiOverlay o : GuiOverlayManager.getOverlays()) {
            if (o.overlay() != null) { // vanilla layers: the game's own drawing, not modelled
                o.overlay().render(gui, graphics, partialTick, mc.m_91268_().m_85445_(), mc.m_91268_().m_85446_());
            }
        }
        if (mc.f_91080_ != null) { // the open screen over the GUI
            mc.f_91080_.m_88315_(graphics, 0, 0, partialTick);
        }
        return new Frame(camera, fov, model, graphics);
    }
}
