package com.ixvirix.flight.client.debug;

import com.mojang.logging.LogUtils;
import com.ixvirix.flight.item.EleniumFlightUnitItem;
import com.ixvirix.flight.item.ModItems;
import com.ixvirix.flight.network.FlightBoostC2SPacket;
import com.ixvirix.flight.network.ModNetworking;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Quaternionf;
import org.slf4j.Logger;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Dev-only automated driver for capturing flight rig screenshots. Enabled via
 * -Dixvirix.autotest=<name> on the client JVM; otherwise a no-op.
 *
 * For each rig it equips a charged unit on the creative player, takes off, sprints,
 * boosts and lands, taking screenshots (T1..T7, W1/W2) along the way, then quits
 * the game when every rig is done.
 */
@Mod.EventBusSubscriber(modid = "ixvirix", value = Dist.CLIENT)
public final class ClientAutoTest {

    /**
     * Empty by default, which makes onClientTick a no-op. The value also goes into every
     * screenshot file name.
     */
    private static final String NAME = System.getProperty("ixvirix.autotest", "");
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Ticks per rig. This must exceed the last step (128) plus the landing sequence, which ends 9
     * ticks after touchdown, or the next rig's step 0 lands in the middle of it.
     */
    private static final int CYCLE = 200;

    /**
     * extra is written to the belt slot after item, so a rig with an extra must not have a
     * LEGS_AUX main part, which would be overwritten.
     */
    private record Rig(String id, RegistryObject<Item> item, RegistryObject<Item> extra) {}

    /** All rigs, in capture order. */
    private static final List<Rig> ALL_RIGS = List.of(
            new Rig("mage",    ModItems.ELENIUM_TYPE95_FLIGHT_UNIT,  null),
            new Rig("jetpack", ModItems.TACTICAL_COMBAT_JETPACK,     null),
            new Rig("wings",   ModItems.REPUBLIC_TYPE101_FLIGHT_UNIT, null),
            new Rig("heavy",   ModItems.FEDERATION_TYPE82_FLIGHT_UNIT, null),
            new Rig("twin",    ModItems.ELENIUM_TYPE95_EXO,            null),
            new Rig("siege",   ModItems.TITAN_SIEGE_FRAME,             null),
            new Rig("boots",   ModItems.VALKYRIE_THRUST_BOOTS,         null),
            new Rig("hydro",   ModItems.AQUASURF_SKIMMER_UNIT,         null),
            new Rig("scuba",   ModItems.ABYSSAL_SCUBA_RIG, ModItems.ABYSSAL_DIVING_MASK),
            new Rig("exo",     ModItems.URBAN_SCOUT_EXOLEGS,           null));

    /** Rig subset for the current run (system property {@code ixvirix.autotest.rigs}). */
    private static final List<Rig> RIGS = ALL_RIGS.stream()
            .filter(rig -> System.getProperty("ixvirix.autotest.rigs", "").isEmpty()
                    || List.of(System.getProperty("ixvirix.autotest.rigs").split(",")).contains(rig.id()))
            .toList();

    /**
     * A step fires when its at equals the tick within the cycle, so it runs once per cycle. Steps
     * sharing a tick run in array order.
     */
    private record Step(int at, Consumer<Minecraft> action) {}

    /**
     * Actions of one rig's cycle, keyed by the tick within the cycle: equip and show
     * the turntable, idle, take off, hover, sprint, boost, switch to third person,
     * then land.
     */
    private static final Step[] CYCLE_STEPS = {
            new Step(0,   mc -> { equipCurrent(mc); mc.m_91152_(new Turntable()); }),
            new Step(10,  mc -> shot(mc, "T1_deploy")),
            new Step(45,  mc -> shot(mc, "T2_idle")),
            new Step(50,  mc -> takeoff(mc)),
            new Step(55,  mc -> shot(mc, "T3_takeoff")),
            new Step(80,  mc -> shot(mc, "T4_hover")),
            new Step(82,  mc -> sprinting = true),
            new Step(110, mc -> shot(mc, "T5_sprint")),
            new Step(112, mc -> ModNetworking.sendToServer(new FlightBoostC2SPacket())),
            new Step(115, mc -> shot(mc, "T6_boost")),
            // Leave the screen and switch to third person for the world shots.
            new Step(118, mc -> {
                mc.m_91152_(null);
                mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
            }),
            new Step(126, mc -> shot(mc, "W1_sprint")),
            new Step(128, mc -> { sprinting = false; land(mc); awaitLanding = 0; }),
    };

    /**
     * Starts at -1 so the first counted tick is 0. It only advances once a player, world and
     * integrated server exist, so setup runs at tick 20 and the first cycle starts at tick 40.
     */
    private static int tick = -1;
    /**
     * Set by step 82 and cleared by step 128.
     */
    private static boolean sprinting;
    /**
     * Landing phase: -1 when idle, 0 while waiting for touchdown, then counts up
     * each tick after landing to take the touchdown shot, re-open the turntable and
     * take the landing shot.
     */
    private static int awaitLanding = -1;

    private ClientAutoTest() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so each client tick advances tick once.
        if (NAME.isEmpty() || event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.m_91092_() == null) return;

        tick++;
        if (tick == 20) { setup(mc); return; }
        int t = tick - 40;
        if (t < 0) return;

        // Reapplied every tick while set. A velocity of -0.9 on Z follows the yaw-180 facing that
        // equipCurrent sets.
        if (sprinting) {
            mc.f_91074_.m_6858_(true);
            mc.f_91074_.m_20334_(0.0, 0.0, -0.9);
        }

        // The counter starts at touchdown: 1 on landing, W2 at 3 (two ticks later), turntable at
        // 4, T7 at 9, then back to -1. The increment happens inside the 3 test, so the 4 and 9
        // branches see the incremented value in the same tick.
        if (awaitLanding >= 0) {
            if (awaitLanding == 0 && mc.f_91074_.m_20096_()) {
                awaitLanding = 1; // landed; allow a couple of ticks to settle
            } else if (awaitLanding > 0 && ++awaitLanding == 3) {
                shot(mc, "W2_touchdown");
            } else if (awaitLanding == 4) {
                mc.m_91152_(new Turntable());
            } else if (awaitLanding == 9) {
                shot(mc, "T7_landing");
                awaitLanding = -1;
            }
        }

        // Example with 10 rigs: t 0..1999 covers the rigs, t 2000 logs done and quits exactly
        // once, and later ticks just return. With an empty RIGS this branch is taken at t 0.
        int rig = t / CYCLE;
        if (rig >= RIGS.size()) {
            if (t == RIGS.size() * CYCLE) { LOGGER.info("[autotest] done"); mc.m_91395_(); }
            return;
        }
        for (Step step : CYCLE_STEPS) {
            if (step.at() == t % CYCLE) step.action().accept(mc);
        }
    }

    private static Rig current() {
        // Clamped so shots just outside a cycle still name a valid rig. This is never reached with
        // an empty RIGS.
        return RIGS.get(Math.min(RIGS.size() - 1, Math.max(0, (tick - 40) / CYCLE)));
    }

    /**
     * The option changes apply on the client immediately, while the player changes are queued to
     * the server thread and apply later.
     */
    private static void setup(Minecraft mc) {
        mc.f_91066_.f_92062_ = true;
        mc.f_91066_.f_92126_ = false;
        server(mc, player -> {
            player.m_284548_().m_46469_().m_46170_(GameRules.f_46140_)
                    .m_46246_(false, player.m_20194_());
            player.m_143403_(GameType.CREATIVE);
            player.m_284548_().m_8615_(6000L);
            player.m_284548_().m_8606_(6000, 0, false, false);
            player.m_150109_().m_6211_();
        });
    }

    /**
     * Teleports the player to this rig's spot facing the turntable camera, clears the
     * body and belt curio slots and equips the rig's charged parts.
     */
    private static void equipCurrent(Minecraft mc) {
        Rig rig = current();
        // tick / CYCLE equals the rig index at step 0 because the 40-tick offset is below CYCLE.
        // For example, rig 2 runs step 0 at tick 440, giving z = 0.5 + 2 * 40 = 80.5.
        server(mc, player -> {
            // Each rig gets its own spot, 40 blocks apart along Z.
            player.m_8999_(player.m_284548_(), 0.5, -60.0, 0.5 + (tick / CYCLE) * 40.0, 180.0F, 12.0F);
            // This is the flag that shot() logs as flying. takeoff sets it again.
            player.m_150110_().f_35935_ = false;
            player.m_6885_();
            CuriosApi.getCuriosInventory(player).ifPresent((ICuriosItemHandler inv) -> {
                // Both slots are emptied first, so no part from the previous rig stays in the slot
                // this rig doesn't use.
                inv.getStacksHandler("body").ifPresent(h -> h.getStacks().setStackInSlot(0, ItemStack.f_41583_));
                inv.getStacksHandler("belt").ifPresent(h -> h.getStacks().setStackInSlot(0, ItemStack.f_41583_));
                // The cast below requires every rig item to be an EleniumFlightUnitItem.
                ItemStack main = charged(rig.item().get());
                // Leg auxiliaries go in the belt slot, everything else in the body slot.
                boolean aux = ((EleniumFlightUnitItem) main.m_41720_()).getCategory()
                        == EleniumFlightUnitItem.EquipmentCategory.LEGS_AUX;
                inv.getStacksHandler(aux ? "belt" : "body")
                        .ifPresent(h -> h.getStacks().setStackInSlot(0, main));
                // Written last, so it replaces whatever the belt slot holds.
                if (rig.extra() != null) {
                    inv.getStacksHandler("belt")
                            .ifPresent(h -> h.getStacks().setStackInSlot(0, charged(rig.extra().get())));
                }
            });
        });
        LOGGER.info("[autotest] rig {}", rig.id());
    }

    /** A part stack filled to its maximum energy capacity. */
    private static ItemStack charged(Item item) {
        ItemStack stack = new ItemStack(item);
        // The cast requires an EleniumFlightUnitItem.
        stack.m_41784_().m_128405_("Energy",
                ((EleniumFlightUnitItem) item).getMaxEnergyCapacity());
        return stack;
    }

    private static void takeoff(Minecraft mc) {
        mc.f_91074_.m_150110_().f_35935_ = true;
        mc.f_91074_.m_6885_();
        mc.f_91074_.m_20334_(0.0, 0.9, 0.0);
    }

    private static void land(Minecraft mc) {
        mc.f_91074_.m_150110_().f_35935_ = false;
        mc.f_91074_.m_6885_();
    }

    /** Runs the action on the server thread with the integrated server's copy of the player. */
    private static void server(Minecraft mc, Consumer<ServerPlayer> action) {
        IntegratedServer server = mc.m_91092_();
        UUID uuid = mc.f_91074_.m_20148_();
        // Queued, so it runs after the current client tick. If the UUID isn't in the server's
        // player list, the action is skipped silently.
        server.execute(() -> {
            ServerPlayer p = server.m_6846_().m_11259_(uuid);
            if (p != null) action.accept(p);
        });
    }

    private static void shot(Minecraft mc, String state) {
        // For example, NAME "demo", rig "mage" and state "T1_deploy" give
        // autotest_demo_mage_T1_deploy.png.
        String name = "autotest_" + NAME + "_" + current().id() + "_" + state + ".png";
        Screenshot.m_92295_(mc.f_91069_, name, mc.m_91385_(), msg -> {});
        LOGGER.info("[autotest] {} flying={} ground={} y={} particles={}", name,
                mc.f_91074_.m_150110_().f_35935_, mc.f_91074_.m_20096_(),
                String.format("%.1f", mc.f_91074_.m_20186_()), mc.f_91061_.m_107403_());
        // Queued to the server thread, so this line can appear in the log after later client
        // lines.
        server(mc, p -> LOGGER.info("[autotest]   server flying={} tracked={} unit={} vel={}",
                p.m_150110_().f_35935_,
                EleniumFlightUnitItem.FLYING_PLAYERS.contains(p.m_20148_()),
                EleniumFlightUnitItem.getEquippedFlightUnit(p),
                p.m_20184_()));
    }

    /**
     * Renders the real player side by side from four yaws on a plain background,
     * temporarily forcing a neutral facing and restoring it after each draw.
     */
    private static final class Turntable extends Screen {
        Turntable() { super(Component.m_237113_("rig turntable")); }

        @Override
        public boolean m_7043_() { return false; }

        @Override
        public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            // Alpha FF makes the background fully opaque.
            g.m_280509_(0, 0, f_96543_, f_96544_, 0xFF5A6270);
            LocalPlayer p = f_96541_.f_91074_;
            int[] yaws = {0, 90, 180, 225};
            int scale = f_96544_ / 3;
            for (int i = 0; i < yaws.length; i++) {
                // Saved before each view and restored after it, so the live player's rotation is
                // unchanged once rendering ends.
                float bodyYaw = p.f_20883_, oldBodyYaw = p.f_20884_, yaw = p.m_146908_();
                float headYaw = p.f_20885_, oldHeadYaw = p.f_20886_, pitch = p.m_146909_(), oldPitch = p.f_19860_;
                // A fixed facing with zero pitch lets the pose quaternion alone decide each view.
                p.f_20883_ = p.f_20884_ = p.f_20885_ = p.f_20886_ = 180f;
                p.m_146922_(180f); p.m_146926_(0f); p.f_19860_ = 0f;
                Quaternionf pose = new Quaternionf()
                        .rotateZ((float) Math.PI).rotateY((float) Math.toRadians(yaws[i]));
                // Centres sit at 1/8, 3/8, 5/8 and 7/8 of the width; a width of 800 gives x = 100,
                // 300, 500, 700.
                InventoryScreen.m_280432_(
                        g, f_96543_ * (2 * i + 1) / 8, f_96544_ * 4 / 5, scale, pose, null, p);
                p.f_20883_ = bodyYaw; p.f_20884_ = oldBodyYaw; p.m_146922_(yaw);
                p.f_20885_ = headYaw; p.f_20886_ = oldHeadYaw; p.m_146926_(pitch); p.f_19860_ = oldPitch;
            }
        }
    }
}
