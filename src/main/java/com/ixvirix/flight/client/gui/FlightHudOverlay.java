/*
 * Draws a flight HUD each frame while the local player wears an energized flight unit. render
 * reads every value once: speed, mach, altitude, ceiling, heat, energy and the water and rain
 * flags. It also places a fixed 264 by 38 panel near the bottom centre of the screen. It passes
 * the same values to one of three style renderers, chosen by the item's HUD generation, then draws
 * a heading tape above the panel only while flying. Each style lays out a header row, three gauge
 * bays (speed, heat, altitude) and an energy bar with an endurance estimate. Heat, the overheat
 * flag and boostStep are shared state, read from static fields of ClientFlightTelemetry and never
 * written here.
 */
package com.ixvirix.flight.client.gui;

import com.ixvirix.flight.Config;
import com.ixvirix.flight.client.model.FlightUnitModel;
import com.ixvirix.flight.client.telemetry.ClientFlightTelemetry;
import com.ixvirix.flight.item.EleniumFlightUnitItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

public class FlightHudOverlay implements IGuiOverlay {
    /**
     * The class holds no instance fields, so this one instance can serve every render call.
     */
    public static final FlightHudOverlay HUD_OVERLAY = new FlightHudOverlay();

    /**
     * Draws nothing unless there is a player, an equipped unit stack of the right item type and
     * stored energy. All derived values are computed once here, so the three styles and the
     * director show identical numbers.
     */
    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Stops when there is no local player or when the f_92062_ flag of f_91066_ is set;
        // nothing below is drawn in either case.
        if (player == null || mc.f_91066_.f_92062_) return;

        // retrieve gear
        ItemStack stack = EleniumFlightUnitItem.getEquippedFlightUnit(player);
        // The pattern binds item so the rest of the method can call the unit's own getters; a
        // stack holding any other item type ends rendering here.
        if (stack == null || !(stack.m_41720_() instanceof EleniumFlightUnitItem item)) return;

        // Must be energized to render
        if (!EleniumFlightUnitItem.isItemEnergized(stack)) return;

        Font font = mc.f_91062_;
        // Truncating cast: 64.9 becomes 64 and -0.5 becomes 0. This integer feeds both the ALT
        // label and the altimeter fill.
        int currentY = (int) player.m_20186_();
        int ceiling = item.getServiceCeiling();
        // The value read through m_20184_ and m_82553_ is scaled by 20 and then by 3.6; 0.5 gives
        // 0.5 × 20 × 3.6 = 36 km/h.
        double speedKmh = player.m_20184_().m_82553_() * 20.0 * 3.6;
        // Mach here is speed over 105 km/h, capped at 1.05. So 36 km/h gives about 0.34, and
        // anything from about 110 km/h up reads M1.05. The styles switch speed colours at 0.9
        // (94.5 km/h) and some also at 0.7 (73.5 km/h).
        double mach = Math.min(1.05, speedKmh / 105.0);
        boolean inWater = player.m_20069_();
        boolean inRain = player.m_9236_().m_46758_(player.m_20183_());
        // Flooding needs both water contact and a unit that is not waterproof. In every style it
        // outranks overheating for status text, background and frame colour.
        boolean isFlooded = inWater && !item.isWaterproof();
        
        // Read fresh on every frame; whatever updates these static fields decides how current the
        // gauges are.
        float heat = ClientFlightTelemetry.heat;
        boolean overheated = ClientFlightTelemetry.overheated;

        // Without an energy capability the stored amount is 0 and the maximum comes from the item,
        // so the bar reads empty instead of the HUD failing.
        IEnergyStorage energy = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        int storedEnergy = energy != null ? energy.getEnergyStored() : 0;
        int maxEnergy = energy != null ? energy.getMaxEnergyStored() : item.getMaxEnergyCapacity();
        // The maxEnergy > 0 guard keeps a zero capacity from dividing; 30000 of 120000 FE gives
        // 25.0.
        double energyPercent = maxEnergy > 0 ? ((double) storedEnergy / maxEnergy * 100.0) : 0;

        // On a 427 by 240 screen the panel starts at x = 213 - 132 = 81 and y = 240 - 108 = 132.
        // Every style positions its bays relative to these four values.
        int panelW = 264;
        int panelH = 38;
        int panelX = (screenWidth / 2) - (panelW / 2);
        int panelY = screenHeight - 108;

        // Switch rendering based on HUD Generation
        switch (item.getHudGeneration()) {
            // Each style gets the same precomputed values; the choice depends only on the item's
            // HUD generation.
            case VINTAGE_ANALOG -> renderVintageAnalogHud(guiGraphics, font, player, item, panelX, panelY, panelW, panelH, speedKmh, mach, currentY, ceiling, heat, overheated, inWater, inRain, isFlooded, storedEnergy, maxEnergy, energyPercent);
            case MILITARY_STANDARD -> renderMilitaryStandardHud(guiGraphics, font, player, item, panelX, panelY, panelW, panelH, speedKmh, mach, currentY, ceiling, heat, overheated, inWater, inRain, isFlooded, storedEnergy, maxEnergy, energyPercent);
            case ADVANCED_DIGITAL -> renderAdvancedDigitalHud(guiGraphics, font, player, item, panelX, panelY, panelW, panelH, speedKmh, mach, currentY, ceiling, heat, overheated, inWater, inRain, isFlooded, storedEnergy, maxEnergy, energyPercent);
        }

        // ┄┄┄┄┄┄ HEADING TAPE DIRECTOR (with climb rate) ┄┄┄┄┄┄
        int accent = switch (item.getHudGeneration()) {
            // This switch expression has no default, so it must name every generation, and a new
            // generation constant needs an accent here before the code compiles.
            case VINTAGE_ANALOG -> 0xFFFFB74D;      // amber
            case MILITARY_STANDARD -> 0xFF00E676;   // green phosphor
            case ADVANCED_DIGITAL -> 0xFF00E5FF;    // cyan
        };
        // The director sits 13 pixels above the panel and appears only while the f_35935_ flag
        // from m_150110_ is set; the same flag picks the flight states in each style's status
        // text.
        boolean flying = player.m_150110_().f_35935_;
        if (flying) renderFlightDirector(guiGraphics, font, player, panelX, panelY - 13, panelW, accent, overheated);
    }

    /** Compass heading tape + vertical-rate readout + boost pips, drawn above the panel. */
    private static void renderFlightDirector(GuiGraphics g, Font font, LocalPlayer player,
                                             int x, int y, int w, int accent, boolean overheated) {
        // Keeps the accent's RGB and replaces its alpha with 0x66, so 0xFF00E5FF becomes
        // 0x6600E5FF; used for minor ticks and intercardinal labels.
        int dim = (accent & 0x00FFFFFF) | 0x66000000;
        // With w = 264 the tape runs from x + 70 to x + 194, 124 pixels wide, with mid at x + 132.
        // The boost text at x + 4 and the climb rate at x + w - 66 sit in the margins on either
        // side.
        int tapeX1 = x + 70, tapeX2 = x + w - 70, mid = (tapeX1 + tapeX2) / 2;

        // tape housing
        g.m_280509_(tapeX1, y, tapeX2, y + 10, 0x90000000);
        float heading = Mth.m_14177_(player.m_146908_()) + 180f;       // 0..360
        float pxPerDeg = 1.2f;
        // Half the tape width in degrees: 62 pixels / 1.2 = 51.67, truncated to 51, so about 103
        // degrees of bearing span the tape.
        int halfSpan = (int) ((tapeX2 - tapeX1) / 2 / pxPerDeg);
        // Rounds the left edge down to a multiple of 15 so ticks land on fixed bearings. Heading
        // 100 gives floor(49 / 15) × 15 = 45, and the loop then visits 45, 60, … 150.
        int startDeg = (int) Math.floor((heading - halfSpan) / 15.0) * 15;
        g.m_280588_(tapeX1, y, tapeX2, y + 10);
        for (int deg = startDeg; deg <= heading + halfSpan; deg += 15) {
            // Offset from the centre pointer at 1.2 pixels per degree; at heading 100 the 90 tick
            // sits round(-10 × 1.2) = 12 pixels left of mid.
            int tx = mid + Math.round((deg - heading) * pxPerDeg);
            // Wraps ticks below 0 or past 359 back into range; heading 10 starts the loop at -45,
            // which becomes 315.
            int norm = ((deg % 360) + 360) % 360;
            boolean cardinal = (norm % 90) == 0;
            // Cardinal ticks start 2 pixels higher (y + 5 against y + 7) and use the full accent
            // instead of dim.
            g.m_280315_(tx, y + (cardinal ? 5 : 7), y + 9, cardinal ? accent : dim);
            if (norm % 45 == 0) {
                String t = switch (norm) {
                    // Only multiples of 45 get labels. The cardinals use letters; the others use
                    // the bearing divided by ten in integer maths, so 45, 135, 225 and 315 read 4,
                    // 13, 22 and 31.
                    case 0 -> "N"; case 90 -> "E"; case 180 -> "S"; case 270 -> "W"; default -> String.valueOf(norm / 10);
                };
                // Centred on its tick by subtracting half the m_92895_ result for the text, then
                // shifted one pixel right.
                g.m_280056_(font, t, tx - font.m_92895_(t) / 2 + 1, y + 1, cardinal ? accent : dim, false);
            }
        }
        // Placed after the tick loop and before the pointer, so the pointer and heading digits are
        // outside the span opened by m_280588_ before the loop.
        g.m_280618_();
        g.m_280509_(mid, y - 2, mid + 1, y + 10, 0xFFFFFFFF);                 // center heading pointer
        // Rounds before wrapping, so 359.6 prints 000 instead of 360. %03d pads, so 7.2 prints
        // 007.
        String hdg = String.format("%03d", Math.round(heading) % 360);
        g.m_280056_(font, hdg, mid - font.m_92895_(hdg) / 2 + 1, y - 10, 0xFFFFFFFF, true);

        // vertical-rate readout (flight-strip right side)
        double vs = (player.m_20186_() - player.f_19855_) * 20.0;                  // m/s
        // The ±0.05 dead band picks the arrow. The explicit plus is added because %.1f prints no
        // sign for positive values, while negatives carry their own minus: -3.27 gives ▼ -3.3 m/s
        // and 0.04 gives ◆ 0.0 m/s.
        String vsi = (vs >= 0.05 ? "▲ +" : vs <= -0.05 ? "▼ " : "◆ ") + String.format("%.1f m/s", vs);
        // Turns amber once the rate passes 12 in either direction.
        g.m_280056_(font, vsi, x + w - 66, y + 1, Math.abs(vs) > 12 ? 0xFFFFAB00 : accent, true);

        // boost pips (flight-strip left side)
        String bst = overheated ? "BST LOCK"
                : "BST " + "▮".repeat(Math.max(1, ClientFlightTelemetry.boostStep)) + " RDY";
        // Overheat replaces the pips with BST LOCK in red. Otherwise Math.max keeps at least one
        // pip, so boostStep 0 and 1 both show one pip and 3 shows three.
        g.m_280056_(font, bst, x + 4, y + 1, overheated ? 0xFFFF1744 : accent, true);
    }

    /** Endurance line: how long propulsion can run at the current gait, read off stored FE. */
    private static String enduranceTag(LocalPlayer player, EleniumFlightUnitItem item, int storedEnergy) {
        // An empty result, returned in the m_7500_ case or when not flying, leaves only a trailing
        // space after the percentage in the power line.
        if (player.m_7500_() || !player.m_150110_().f_35935_) return "";
        // Motion at or below the 0.0005 threshold on m_165925_ counts as hovering.
        boolean moving = player.m_20184_().m_165925_() > 0.0005;
        // Sprint cost needs both m_20142_ and motion; m_20142_ while stationary still selects
        // hover cost.
        int base = player.m_20142_() && moving ? Config.COMMON.sprintEnergyCost.get()
                : moving ? Config.COMMON.flightEnergyCost.get() : Config.COMMON.hoverEnergyCost.get();
        float perTick = base * item.getEnergyDrainMult();
        // Also guards the division below: a zero or negative cost per tick shows END --:-- instead
        // of a time.
        if (perTick <= 0) return "END --:--";
        // FE over cost per tick gives ticks, and over 20 gives seconds, truncated. For example,
        // 120000 FE at 10 per tick is 12000 ticks, 600 s, END 10:00. 50000 FE at 5 × 1.5 = 7.5
        // gives 333 s, END 5:33.
        int seconds = (int) (storedEnergy / perTick / 20f);
        return String.format("END %d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Maps each design to its short header tag. As a switch expression with no default it must
     * name every design constant, so a new design needs a tag here before the code compiles.
     */
    private static String getModelChip(FlightUnitModel.FlightDesign mode) {
        return switch (mode) {
            case TWIN_DRIVE_EXO -> "TYP-95-EXO";
            case TACTICAL_WINGS -> "DELTA-WING";
            case BACK_JETPACK -> "JETPACK-MK1";
            case HEAVY_ROCKET -> "TITAN-HEAVY";
            case THRUST_BOOTS -> "VALKYRIE-BOOTS";
            case TACTICAL_SCUBA -> "SCUBA-RIG";
            case DIVING_MASK -> "SCUBA-MASK";
            case HYDRO_SKIMMER -> "HYDRO-SKIM";
            case SIEGE_ARTILLERY -> "JUGGERNAUT";
            case URBAN_EXO_LEGS -> "URBAN-EXO";
            case MAGE_UNIT -> "MAGE-RIG";
        };
    }

    // ----- HUD ASPECT 1: VINTAGE ANALOG AMBER GAUGE -----
    private void renderVintageAnalogHud(GuiGraphics guiGraphics, Font font, LocalPlayer player, EleniumFlightUnitItem item,
                                        int panelX, int panelY, int panelW, int panelH, double speedKmh, double mach, int currentY,
                                        int ceiling, float heat, boolean overheated, boolean inWater, boolean inRain, boolean isFlooded,
                                        int storedEnergy, int maxEnergy, double energyPercent) {
        // Background for vintage analog copper plate
        int bgTop = isFlooded ? 0xDD2A0A06 : overheated ? 0xDD350E06 : 0xDC1A130D;
        // The background, the frame and the status line all check flooding before overheating. The
        // other two styles keep the same precedence.
        guiGraphics.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, bgTop);
        
        // Draw copper brass frame
        int brass = isFlooded ? 0xFFFF3333 : overheated ? 0xFFFF5722 : 0xFF8D6E63;
        // The four edges sit on the panel's outer row and column, using panelW - 1 and panelH - 1,
        // so they stay inside the 264 by 38 box.
        guiGraphics.m_280656_(panelX, panelX + panelW - 1, panelY, brass);
        guiGraphics.m_280656_(panelX, panelX + panelW - 1, panelY + panelH - 1, brass);
        guiGraphics.m_280315_(panelX, panelY, panelY + panelH - 1, brass);
        guiGraphics.m_280315_(panelX + panelW - 1, panelY, panelY + panelH - 1, brass);

        // 4 mechanical rivets in the corners
        drawRivet(guiGraphics, panelX + 3, panelY + 3);
        // Anchors are 3 in from the left and top but panelW - 4 and panelH - 4 on the right and
        // bottom, matching drawRivet's extent of one pixel before its anchor and two after.
        drawRivet(guiGraphics, panelX + panelW - 4, panelY + 3);
        drawRivet(guiGraphics, panelX + 3, panelY + panelH - 4);
        drawRivet(guiGraphics, panelX + panelW - 4, panelY + panelH - 4);

        // Cylinder dividers (vintage steam elements)
        int cylDiv = 0x608D6E63;
        // Offsets 88 and 176 fall in the gaps between the three bays, which span 7–85, 91–173 and
        // 179–257 from panelX.
        guiGraphics.m_280315_(panelX + 88, panelY + 11, panelY + 25, cylDiv);
        guiGraphics.m_280315_(panelX + 176, panelY + 11, panelY + 25, cylDiv);

        // 1. Top left: Model Chip
        String chip = "[" + getModelChip(item.getFlightDesign()) + "]";
        guiGraphics.m_280056_(font, chip, panelX + 8, panelY + 2, 0xFFFFB74D, false);

        // 2. Top center: Steam state
        boolean overAltitude = currentY >= ceiling && player.m_150110_().f_35935_ && !player.m_20096_();
        String statusMsg;
        int statusCol;
        // The first match wins, in this order: flooded, overheated, over altitude, boostStep 3,
        // boostStep 2, m_20142_ while flying, flying, idle. Boost steps other than 2 and 3 fall
        // through to the movement states.
        if (isFlooded) {
            statusMsg = "⚠ BOILER FLOODED ⚠";
            statusCol = 0xFFFF5252;
        } else if (overheated) {
            statusMsg = "⚠ BOILER BLOWOUT ⚠";
            statusCol = 0xFFFF3D00;
        } else if (overAltitude) {
            statusMsg = "▲ ALT STRAIN ▲";
            statusCol = 0xFFFFAB00;
        } else if (ClientFlightTelemetry.boostStep == 3) {
            statusMsg = "⚡ MAX SURGE ⚡";
            statusCol = 0xFFFFE082;
        } else if (ClientFlightTelemetry.boostStep == 2) {
            statusMsg = "⚡ STEAM BURST ⚡";
            statusCol = 0xFFFFB74D;
        } else if (player.m_20142_() && player.m_150110_().f_35935_) {
            statusMsg = "▶ HIGH CRUISE ◀";
            statusCol = 0xFFFFB74D;
        } else if (player.m_150110_().f_35935_) {
            statusMsg = "◆ LEVEL FLIGHT ◆";
            statusCol = 0xFFBCAAA4;
        } else {
            statusMsg = "✦ IDLE PROPULSION ✦";
            statusCol = 0xFF8D6E63;
        }
        // Centred by subtracting half the text's m_92895_ result from the panel midpoint; the
        // other styles centre their status the same way.
        guiGraphics.m_280056_(font, statusMsg, panelX + panelW / 2 - font.m_92895_(statusMsg) / 2, panelY + 2, statusCol, false);

        // 3. Top right: Weather Certification
        String certStr = item.isWaterproof() ? "[SEALED]" : (inRain ? "[RAIN -" + (int)(item.getRainSlowdown() * 100) + "%]" : "[OPEN-AIR]");
        int certCol = item.isWaterproof() ? 0xFF80DEEA : (inRain ? 0xFFFFCC80 : 0xFFB0BEC5);
        guiGraphics.m_280056_(font, certStr, panelX + panelW - 8 - font.m_92895_(certStr), panelY + 2, certCol, false);

        // ═════════════════════════════════════════════
        // GAUGE BAY 1: ENGINE SPEED (KPH & MACH)
        // ═════════════════════════════════════════════
        int g1X1 = panelX + 7;
        int g1X2 = panelX + 85;
        int g1Y = panelY + 20;
        // Bay width 78 pixels, used to scale the fill.
        int g1W = g1X2 - g1X1;

        String kphStr = (int) speedKmh + " KPH";
        String machStr = String.format("M%.2f", mach);
        
        guiGraphics.m_280056_(font, kphStr, g1X1 + 1, panelY + 11, 0xFFFFB74D, false);
        guiGraphics.m_280056_(font, machStr, g1X2 - font.m_92895_(machStr) - 1, panelY + 11, mach >= 0.9 ? 0xFFFF7043 : 0xFFFFE082, false);

        // Speed analog track
        guiGraphics.m_280509_(g1X1, g1Y, g1X2, g1Y + 4, 0xFF140D07);
        guiGraphics.m_280509_(g1X1 + 20, g1Y - 1, g1X1 + 21, g1Y + 5, 0xFF5D4037);
        guiGraphics.m_280509_(g1X1 + 40, g1Y - 1, g1X1 + 41, g1Y + 5, 0xFF5D4037);
        guiGraphics.m_280509_(g1X1 + 60, g1Y - 1, g1X1 + 61, g1Y + 5, 0xFF5D4037);
        guiGraphics.m_280509_(g1X1 + 72, g1Y - 1, g1X1 + 73, g1Y + 5, 0xFFB71C1C); // limit cap
        int maxKph = 105;
        // Fill is the share of 105 km/h times 78, capped at full, so 70 km/h fills (int)(0.667 ×
        // 78) = 52 pixels. The ticks at 20, 40 and 60 pixels stand for about 27, 54 and 81 km/h,
        // and the red cap at 72 for about 97 km/h.
        int g1Fill = (int) (Math.min(1.0, speedKmh / maxKph) * g1W);
        if (g1Fill > 0) {
            int fillCol = mach >= 0.9 ? 0xFFFF7043 : (mach >= 0.7 ? 0xFFFFB74D : 0xFFD87D2A);
            guiGraphics.m_280509_(g1X1, g1Y + 1, g1X1 + g1Fill, g1Y + 3, fillCol);
        }
        // The needle is drawn even at zero fill, so a stopped player still sees a marker
        // straddling the left edge of the track.
        guiGraphics.m_280509_(g1X1 + g1Fill - 1, g1Y - 1, g1X1 + g1Fill + 1, g1Y + 5, 0xFFFFE082);

        // ═════════════════════════════════════════════
        // GAUGE BAY 2: BOILER PRESSURE (Thermal Heat)
        // ═════════════════════════════════════════════
        int g2X1 = panelX + 91;
        int g2X2 = panelX + 173;
        // Heat bay width 82 pixels.
        int g2W = g2X2 - g2X1;

        // Overheat wins over the 75 threshold. Below it the percent is truncated, so 74.9 reads
        // BOILER 74%.
        String pressStr = overheated ? "BLOWOUT" : (heat >= 75 ? "PRESS CRIT" : "BOILER " + (int)heat + "%");
        int pressCol = overheated ? 0xFFFF1744 : (heat >= 75 ? 0xFFFF5722 : (heat >= 50 ? 0xFFFFB74D : 0xFF81C784));
        guiGraphics.m_280056_(font, pressStr, g2X1 + (g2W - font.m_92895_(pressStr)) / 2, panelY + 11, pressCol, false);

        // Heat analog track: Green -> Orange -> Red
        guiGraphics.m_280509_(g2X1, g1Y, g2X2, g1Y + 4, 0xFF140D07);
        // Zone widths of 30, 25 and 27 pixels out of 82 match heat of about 0–37, 37–67 and
        // 67–100.
        guiGraphics.m_280509_(g2X1, g1Y, g2X1 + 30, g1Y + 4, 0x3033691E); // Green segment
        guiGraphics.m_280509_(g2X1 + 30, g1Y, g2X1 + 55, g1Y + 4, 0x30F57F17); // Orange segment
        guiGraphics.m_280509_(g2X1 + 55, g1Y, g2X2, g1Y + 4, 0x40B71C1C); // Red segment
        
        // Heat is clamped to 0..100 before scaling to 82 pixels; heat 60 gives 49.
        int g2Fill = (int) (Math.min(1.0, Math.max(0, heat / 100.0)) * g2W);
        // Integer division by 3 then parity makes the bar alternate on for three counts of
        // f_19797_ and off for three. No heat fill shows while overheated.
        if (overheated) {
            if ((player.f_19797_ / 3) % 2 == 0) {
                guiGraphics.m_280509_(g2X1, g1Y + 1, g2X2, g1Y + 3, 0xFFFF1744); // flashing full bar while overheated
            }
        } else if (g2Fill > 0) {
            int pressFillCol = heat >= 75 ? 0xFFFF3D00 : (heat >= 50 ? 0xFFFF9800 : 0xFFFFD54F);
            guiGraphics.m_280509_(g2X1, g1Y + 1, g2X1 + g2Fill, g1Y + 3, pressFillCol);
        }
        // The needle follows g2Fill even while overheated, when the bar itself flashes at full
        // width.
        guiGraphics.m_280509_(g2X1 + g2Fill - 1, g1Y - 1, g2X1 + g2Fill + 1, g1Y + 5, 0xFFFFE082);

        // ═════════════════════════════════════════════
        // GAUGE BAY 3: ALTIMETER (Vertical Limit)
        // ═════════════════════════════════════════════
        int g3X1 = panelX + 179;
        int g3X2 = panelX + 257;
        int g3W = g3X2 - g3X1;

        String altStr = "ALT " + currentY + "m";
        String ceilStr = "/" + ceiling + "m";
        guiGraphics.m_280056_(font, altStr, g3X1 + 1, panelY + 11, overAltitude ? 0xFFFF7043 : 0xFFFFB74D, false);
        guiGraphics.m_280056_(font, ceilStr, g3X2 - font.m_92895_(ceilStr) - 1, panelY + 11, 0xFFBCAAA4, false);

        // Altimeter analog track
        guiGraphics.m_280509_(g3X1, g1Y, g3X2, g1Y + 4, 0xFF140D07);
        // The last 6 pixels of the 78-pixel track mark the stretch nearest the ceiling.
        guiGraphics.m_280509_(g3X2 - 6, g1Y, g3X2, g1Y + 4, 0x60C62828); // red zone cap
        guiGraphics.m_280509_(g3X1 + 20, g1Y - 1, g3X1 + 21, g1Y + 5, 0xFF5D4037);
        guiGraphics.m_280509_(g3X1 + 40, g1Y - 1, g3X1 + 41, g1Y + 5, 0xFF5D4037);
        guiGraphics.m_280509_(g3X1 + 60, g1Y - 1, g3X1 + 61, g1Y + 5, 0xFF5D4037);
        
        // The share of the ceiling, clamped to 0..1: Y 192 under a 256 ceiling fills 58 of 78
        // pixels, and a negative Y stays empty. Because the division is in double, a ceiling of 0
        // gives infinity or NaN. The clamps and int cast then give a full bar for positive Y and
        // an empty one otherwise.
        int g3Fill = (int) (Math.min(1.0, Math.max(0, (double) currentY / ceiling)) * g3W);
        if (g3Fill > 0) {
            // Turns red from currentY >= ceiling alone, whatever the flight state.
            int fillCol = currentY >= ceiling ? 0xFFFF5722 : 0xFFCFD8DC;
            guiGraphics.m_280509_(g3X1, g1Y + 1, g3X1 + g3Fill, g1Y + 3, fillCol);
        }
        guiGraphics.m_280509_(g3X1 + g3Fill - 1, g1Y - 1, g3X1 + g3Fill + 1, g1Y + 5, 0xFFFFE082);

        // ═════════════════════════════════════════════
        // Bottom: STEAM Energy Track & Endurance
        // ═════════════════════════════════════════════
        int sX1 = panelX + 7;
        int sX2 = panelX + panelW - 7;
        int sW = sX2 - sX1;
        int sY = panelY + 28;
        guiGraphics.m_280509_(sX1, sY, sX2, sY + 3, 0xFF140D07);
        // The bar spans panelW - 14 = 250 pixels, so 40 % fills 100 of them, coloured by the >50
        // and >20 bands.
        int sFill = (int) (Math.min(1.0, Math.max(0, energyPercent / 100.0)) * sW);
        if (sFill > 0) {
            int coalCol = energyPercent > 50 ? 0xFFFFB74D : (energyPercent > 20 ? 0xFFFF9800 : 0xFFFF3D00);
            guiGraphics.m_280509_(sX1, sY, sX1 + sFill, sY + 3, coalCol);
        }
        
        // Integer division truncates to whole thousands, so 45999 FE prints 45k; the endurance tag
        // comes last and may be empty.
        String powStr = "PWR " + (storedEnergy / 1000) + "k / " + (maxEnergy / 1000) + "k FE [" + (int) energyPercent + "%] " + enduranceTag(player, item, storedEnergy);
        // The text starts at panelY + 29, one row below the top of the 3-pixel bar at panelY + 28,
        // so it is drawn across the bar.
        guiGraphics.m_280056_(font, powStr, panelX + panelW / 2 - font.m_92895_(powStr) / 2, panelY + 29, 0xFFE0E0E0, true);

    }

    // ----- HUD ASPECT 2: MILITARY STANDARD DIGITAL RETICLE -----
    private void renderMilitaryStandardHud(GuiGraphics guiGraphics, Font font, LocalPlayer player, EleniumFlightUnitItem item,
                                           int panelX, int panelY, int panelW, int panelH, double speedKmh, double mach, int currentY,
                                           int ceiling, float heat, boolean overheated, boolean inWater, boolean inRain, boolean isFlooded,
                                           int storedEnergy, int maxEnergy, double energyPercent) {
        // Draw crisp dark translucent HUD housing panel
        int bgCol = isFlooded ? 0xDD2A0808 : overheated ? 0xDD240606 : 0xD006160B;
        // Same panel geometry, bay positions, status precedence and thresholds as the analog
        // style, in green. It differs in its corner brackets, a five-segment heat display and an
        // amber band just under the ceiling.
        guiGraphics.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, bgCol);
        
        // Slim modern razor frames (1-pixel bright borders)
        int framePen = isFlooded ? 0xFFFF2222 : (overheated ? 0xFFFF1744 : 0x5500E676); 
        guiGraphics.m_280656_(panelX, panelX + panelW - 1, panelY, framePen);
        guiGraphics.m_280656_(panelX, panelX + panelW - 1, panelY + panelH - 1, framePen);
        guiGraphics.m_280315_(panelX, panelY, panelY + panelH - 1, framePen);
        guiGraphics.m_280315_(panelX + panelW - 1, panelY, panelY + panelH - 1, framePen);

        // 4 tactical corner brackets (reticle markers)
        int strokeCol = isFlooded ? 0xFFFF4444 : (overheated ? 0xFFFF1744 : 0xFF00E676);
        drawReticleBracket(guiGraphics, panelX, panelY, strokeCol, true, true);
        // Right and bottom brackets are anchored 6 in, so a 5-pixel bracket ends on the panel's
        // last column or row (panelW - 6 + 5 = panelW - 1).
        drawReticleBracket(guiGraphics, panelX + panelW - 6, panelY, strokeCol, false, true);
        drawReticleBracket(guiGraphics, panelX, panelY + panelH - 6, strokeCol, true, false);
        drawReticleBracket(guiGraphics, panelX + panelW - 6, panelY + panelH - 6, strokeCol, false, false);

        // Subtle vertical slice spacers
        int slDiv = 0x3500E676;
        guiGraphics.m_280315_(panelX + 88, panelY + 11, panelY + 25, slDiv);
        guiGraphics.m_280315_(panelX + 176, panelY + 11, panelY + 25, slDiv);

        // Top left: Model Chip
        String chip = "[" + getModelChip(item.getFlightDesign()) + "]";
        guiGraphics.m_280056_(font, chip, panelX + 8, panelY + 2, 0xFF00E676, false);

        // Top center: Status messages
        boolean overAltitude = currentY >= ceiling && player.m_150110_().f_35935_ && !player.m_20096_();
        String statusMsg;
        int statusCol;
        if (isFlooded) {
            statusMsg = "⚠ THRUSTER STALL ⚠";
            statusCol = 0xFFFF4444;
        } else if (overheated) {
            statusMsg = "⚠ THERMAL CUTOFF ⚠";
            statusCol = 0xFFFF1744;
        } else if (overAltitude) {
            statusMsg = "▲ ALT LIMIT REACHED ▲";
            statusCol = 0xFFFFB300;
        } else if (ClientFlightTelemetry.boostStep == 3) {
            statusMsg = "⚡ BOOST MAX x3 ⚡";
            statusCol = 0xFF76FF03;
        } else if (ClientFlightTelemetry.boostStep == 2) {
            statusMsg = "⚡ BOOST ACTIVE x2 ⚡";
            statusCol = 0xFF00E676;
        } else if (player.m_20142_() && player.m_150110_().f_35935_) {
            statusMsg = "▶ INTERCEPT SPRINT ◀";
            statusCol = 0xFF00E676;
        } else if (player.m_150110_().f_35935_) {
            statusMsg = "◆ FLIGHT PATH LOCK ◆";
            statusCol = 0xFF69F0AE;
        } else {
            statusMsg = "✦ SYSTEM ARMED ✦";
            statusCol = 0xAA00E676;
        }
        guiGraphics.m_280056_(font, statusMsg, panelX + panelW / 2 - font.m_92895_(statusMsg) / 2, panelY + 2, statusCol, false);

        // Top right: Tactical Standard Cert
        String stdStr = item.isWaterproof() ? "[SEALED]" : (inRain ? "[RAIN -" + (int)(item.getRainSlowdown() * 100) + "%]" : "[STD-ATMO]");
        int stdCol = item.isWaterproof() ? 0xFF69F0AE : (inRain ? 0xFFFFB300 : 0xAA00E676);
        guiGraphics.m_280056_(font, stdStr, panelX + panelW - 8 - font.m_92895_(stdStr), panelY + 2, stdCol, false);

        // ═════════════════════════════════════════════
        // GAUGE BAY 1: KINEMATICS (KPH & MACH SPEED)
        // ═════════════════════════════════════════════
        int g1X1 = panelX + 7;
        int g1X2 = panelX + 85;
        int g1Y = panelY + 20;
        int g1W = g1X2 - g1X1;

        String kphStr = (int) speedKmh + " KPH";
        String machStr = String.format("M%.2f", mach);
        
        guiGraphics.m_280056_(font, kphStr, g1X1 + 1, panelY + 11, 0xFF00E676, false);
        guiGraphics.m_280056_(font, machStr, g1X2 - font.m_92895_(machStr) - 1, panelY + 11, mach >= 0.9 ? 0xFFFFB300 : 0xFF69F0AE, false);

        // Modern minimal segment speed indicators
        guiGraphics.m_280509_(g1X1, g1Y, g1X2, g1Y + 4, 0x9000180B);
        guiGraphics.m_280509_(g1X1 + 20, g1Y - 1, g1X1 + 21, g1Y + 5, 0x7000E676); // tick
        guiGraphics.m_280509_(g1X1 + 40, g1Y - 1, g1X1 + 41, g1Y + 5, 0x7000E676);
        guiGraphics.m_280509_(g1X1 + 60, g1Y - 1, g1X1 + 61, g1Y + 5, 0x7000E676);
        guiGraphics.m_280509_(g1X1 + 72, g1Y - 1, g1X1 + 73, g1Y + 5, 0xFFFF1744); // limit cap

        int maxKph = 105;
        // Same 105 km/h scale as the analog bay, but only two fill colours, split at mach 0.9.
        int g1Fill = (int) (Math.min(1.0, speedKmh / maxKph) * g1W);
        if (g1Fill > 0) {
            int fillCol = mach >= 0.9 ? 0xFFFFB300 : 0xFF00E676;
            guiGraphics.m_280509_(g1X1, g1Y + 1, g1X1 + g1Fill, g1Y + 3, fillCol);
        }
        guiGraphics.m_280509_(g1X1 + g1Fill - 1, g1Y - 1, g1X1 + g1Fill + 1, g1Y + 5, 0xFFFFFFFF);

        // ═════════════════════════════════════════════
        // GAUGE BAY 2: CORE OVERLOAD LEVEL (Heat Thermal load)
        // ═════════════════════════════════════════════
        int g2X1 = panelX + 91;
        int g2X2 = panelX + 173;
        int g2W = g2X2 - g2X1;

        String coreStr = overheated ? "!OVERHEAT!" : (heat >= 75 ? "CORE [CRIT]" : "CORE " + (int)heat + "%");
        int coreCol = overheated ? 0xFFFF1744 : (heat >= 75 ? 0xFFFF9100 : 0xFF00E676);
        guiGraphics.m_280056_(font, coreStr, g2X1 + (g2W - font.m_92895_(coreStr)) / 2, panelY + 11, coreCol, false);

        // 5 discrete thermal segments
        int segW = 12;
        int segGap = 2;
        // Five 12-pixel segments with 2-pixel gaps take 68 pixels, centred in the 82-pixel bay by
        // a 7-pixel offset.
        int startWSeg = g2X1 + (g2W - (5 * segW + 4 * segGap)) / 2;
        for (int i = 0; i < 5; i++) {
            int sx1 = startWSeg + i * (segW + segGap);
            int sx2 = sx1 + segW;
            // Segment backsheet
            guiGraphics.m_280509_(sx1, g1Y, sx2, g1Y + 4, 0x9000180B);
            // This rectangle reaches one pixel past the backsheet on each side and is drawn after
            // it, so its translucent colour lies over the slot as well.
            guiGraphics.m_280509_(sx1 - 1, g1Y - 1, sx2 + 1, g1Y + 5, 0x3000E676); // highlight rim
            
            // Populated segment states
            if (overheated) {
                if ((player.f_19797_ / 3) % 2 == 0) {
                    guiGraphics.m_280509_(sx1, g1Y + 1, sx2, g1Y + 3, 0xFFFF1744);
                }
            } else if (heat >= (i * 20.0f + 5.0f)) {
                // Determine segment colors
                int segCol;
                if (i <= 1) segCol = 0xFF00E676; // Cool green
                else if (i == 2) segCol = 0xFFFFEA00; // Warm yellow
                else if (i == 3) segCol = 0xFFFF9100; // Heating orange
                else segCol = 0xFFFF1744; // Critical red
                guiGraphics.m_280509_(sx1, g1Y + 1, sx2, g1Y + 3, segCol);
            }
        }

        // ═════════════════════════════════════════════
        // GAUGE BAY 3: ELEVATION CEILING
        // ═════════════════════════════════════════════
        int g3X1 = panelX + 179;
        int g3X2 = panelX + 257;
        int g3W = g3X2 - g3X1;

        String altStr = "ALT " + currentY + "m";
        String ceilStr = "/" + ceiling + "m";
        guiGraphics.m_280056_(font, altStr, g3X1 + 1, panelY + 11, overAltitude ? 0xFFFF1744 : 0xFF00E676, false);
        guiGraphics.m_280056_(font, ceilStr, g3X2 - font.m_92895_(ceilStr) - 1, panelY + 11, 0xAA00E676, false);

        // Razor track display
        guiGraphics.m_280509_(g3X1, g1Y, g3X2, g1Y + 4, 0x9000180B);
        guiGraphics.m_280509_(g3X2 - 7, g1Y, g3X2, g1Y + 4, 0x70FF2222); // Threshold danger field
        guiGraphics.m_280509_(g3X1 + 20, g1Y - 1, g3X1 + 21, g1Y + 5, 0x7000E676);
        guiGraphics.m_280509_(g3X1 + 40, g1Y - 1, g3X1 + 41, g1Y + 5, 0x7000E676);
        guiGraphics.m_280509_(g3X1 + 60, g1Y - 1, g3X1 + 61, g1Y + 5, 0x7000E676);
        
        int g3Fill = (int) (Math.min(1.0, Math.max(0, (double) currentY / ceiling)) * g3W);
        if (g3Fill > 0) {
            // Amber starts 15 below the ceiling: with a 256 ceiling, Y 241 to 255 is amber and 256
            // up is red.
            int altCol = currentY >= ceiling ? 0xFFFF1744 : (currentY >= ceiling - 15 ? 0xFFFFAB00 : 0xFF00E676);
            guiGraphics.m_280509_(g3X1, g1Y + 1, g3X1 + g3Fill, g1Y + 3, altCol);
        }
        guiGraphics.m_280509_(g3X1 + g3Fill - 1, g1Y - 1, g3X1 + g3Fill + 1, g1Y + 5, 0xFFFFFFFF);

        // ═════════════════════════════════════════════
        // Bottom: PWR Strip & Endurance
        // ═════════════════════════════════════════════
        int pX1 = panelX + 7;
        int pX2 = panelX + panelW - 7;
        int pW = pX2 - pX1;
        int pY = panelY + 28;
        guiGraphics.m_280509_(pX1, pY, pX2, pY + 3, 0x9000180B);
        int pFill = (int) (Math.min(1.0, Math.max(0, energyPercent / 100.0)) * pW);
        if (pFill > 0) {
            int powCol = energyPercent > 50 ? 0xFF00E676 : (energyPercent > 20 ? 0xFFFFD600 : 0xFFFF1744);
            guiGraphics.m_280509_(pX1, pY, pX1 + pFill, pY + 3, powCol);
        }
        
        // Same thousands truncation and endurance suffix as the analog power line.
        String miliPowStr = "PWR " + (storedEnergy / 1000) + "k / " + (maxEnergy / 1000) + "k FE [" + (int) energyPercent + "%] " + enduranceTag(player, item, storedEnergy);
        guiGraphics.m_280056_(font, miliPowStr, panelX + panelW / 2 - font.m_92895_(miliPowStr) / 2, panelY + 29, 0xFFFFFFFF, true);
    }

    // ----- HUD ASPECT 3: ADVANCED FUTURISTIC QUANTUM NEXUS -----
    private void renderAdvancedDigitalHud(GuiGraphics guiGraphics, Font font, LocalPlayer player, EleniumFlightUnitItem item,
                                           int panelX, int panelY, int panelW, int panelH, double speedKmh, double mach, int currentY,
                                           int ceiling, float heat, boolean overheated, boolean inWater, boolean inRain, boolean isFlooded,
                                           int storedEnergy, int maxEnergy, double energyPercent) {
        // Draw a charcoal translucent HUD sheet
        int bgCol = isFlooded ? 0xDD2A0404 : overheated ? 0xDD240303 : 0xDC020C18;
        // Third style in cyan and pink with the same layout. It adds double chevrons at the
        // corners and a second pointer line beside the speed and altitude needles.
        guiGraphics.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, bgCol);
        
        // Thin crisp borders
        int panelBord = isFlooded ? 0xFFFF1744 : (overheated ? 0xFFFF007F : 0x8000E5FF);
        guiGraphics.m_280656_(panelX, panelX + panelW - 1, panelY, panelBord);
        guiGraphics.m_280656_(panelX, panelX + panelW - 1, panelY + panelH - 1, panelBord);
        guiGraphics.m_280315_(panelX, panelY, panelY + panelH - 1, panelBord);
        guiGraphics.m_280315_(panelX + panelW - 1, panelY, panelY + panelH - 1, panelBord);

        // Draw double-lined majestic bracket frames (double chevrons)
        int chev = isFlooded ? 0xFFFF2222 : (overheated ? 0xFFFF1744 : 0xFF00E5FF);
        drawDoubleChevron(guiGraphics, panelX, panelY, chev, true, true);
        // Right and bottom chevrons anchor 8 in. The outer bracket spans panelW - 8 to panelW - 3,
        // and the inner one, shifted 2 inward, spans panelW - 10 to panelW - 5.
        drawDoubleChevron(guiGraphics, panelX + panelW - 8, panelY, chev, false, true);
        drawDoubleChevron(guiGraphics, panelX, panelY + panelH - 8, chev, true, false);
        drawDoubleChevron(guiGraphics, panelX + panelW - 8, panelY + panelH - 8, chev, false, false);

        // Tiny data divider line segments
        int divCol = 0x5000E5FF;
        guiGraphics.m_280315_(panelX + 88, panelY + 11, panelY + 25, divCol);
        guiGraphics.m_280315_(panelX + 176, panelY + 11, panelY + 25, divCol);

        // Top left: Model Chip
        String chip = "[" + getModelChip(item.getFlightDesign()) + "]";
        guiGraphics.m_280056_(font, chip, panelX + 8, panelY + 2, 0xFF00E5FF, false);

        // Top center: System Status
        boolean overAlt = currentY >= ceiling && player.m_150110_().f_35935_ && !player.m_20096_();
        String statusStr;
        int statusCol;
        if (isFlooded) {
            statusStr = "⚠ HYDRO-LOCK SHUTDOWN ⚠";
            statusCol = 0xFFFF1744;
        } else if (overheated) {
            statusStr = "⚠ CORE OVERHEAT SCRAM ⚠";
            statusCol = 0xFFFF007F;
        } else if (overAlt) {
            statusStr = "▲ CEILING OVERSTRESS ▲";
            statusCol = 0xFFFFB000;
        } else if (ClientFlightTelemetry.boostStep == 3) {
            statusStr = "⚡ HYPERSONIC BURST x3 ⚡";
            statusCol = 0xFFFF007F;
        } else if (ClientFlightTelemetry.boostStep == 2) {
            statusStr = "⚡ QUANTUM PULSE x2 ⚡";
            statusCol = 0xFF18FFFF;
        } else if (player.m_20142_() && player.m_150110_().f_35935_) {
            statusStr = "▶ VECTOR THRUST ◀";
            statusCol = 0xFF00E5FF;
        } else if (player.m_150110_().f_35935_) {
            statusStr = "◆ GRAV-LOCK CRUISE ◆";
            statusCol = 0xFF80D8FF;
        } else {
            statusStr = "✦ SYSTEM SYNC READY ✦";
            statusCol = 0xAA00E5FF;
        }
        guiGraphics.m_280056_(font, statusStr, panelX + panelW / 2 - font.m_92895_(statusStr) / 2, panelY + 2, statusCol, false);

        // Top right: Compatibility
        String compStr = item.isWaterproof() ? "[SUBMERSIBLE]" : (inRain ? "[RAIN -" + (int)(item.getRainSlowdown() * 100) + "%]" : "[ALL-WEATHER]");
        int compCol = item.isWaterproof() ? 0xFF00E5FF : (inRain ? 0xFFFFB000 : 0xFF80D8FF);
        guiGraphics.m_280056_(font, compStr, panelX + panelW - 8 - font.m_92895_(compStr), panelY + 2, compCol, false);

        // ═════════════════════════════════════════════
        // GAUGE BAY 1: VECTOR KINETICS
        // ═════════════════════════════════════════════
        int g1X1 = panelX + 7;
        int g1X2 = panelX + 85;
        int g1Y = panelY + 20;
        int g1W = g1X2 - g1X1;

        String spd = (int) speedKmh + " KPH";
        String mch = String.format("M%.2f", mach);
        guiGraphics.m_280056_(font, spd, g1X1 + 1, panelY + 11, 0xFF00E5FF, false);
        guiGraphics.m_280056_(font, mch, g1X2 - font.m_92895_(mch) - 1, panelY + 11, mach >= 0.9 ? 0xFFFF007F : 0xFF18FFFF, false);

        // Sleek digital track
        guiGraphics.m_280509_(g1X1, g1Y, g1X2, g1Y + 4, 0x90001428);
        guiGraphics.m_280509_(g1X1 + 20, g1Y - 1, g1X1 + 21, g1Y + 5, 0x8000E5FF);
        guiGraphics.m_280509_(g1X1 + 40, g1Y - 1, g1X1 + 41, g1Y + 5, 0x8000E5FF);
        guiGraphics.m_280509_(g1X1 + 60, g1Y - 1, g1X1 + 61, g1Y + 5, 0x8000E5FF);
        guiGraphics.m_280509_(g1X1 + 72, g1Y - 1, g1X1 + 73, g1Y + 5, 0xFFFF007F); // threshold cap

        int maxEleSpeed = 105;
        int g1Fill = (int) (Math.min(1.0, speedKmh / maxEleSpeed) * g1W);
        if (g1Fill > 0) {
            int col = mach >= 0.9 ? 0xFFFF007F : (mach >= 0.7 ? 0xFF00B0FF : 0xFF00E5FF);
            guiGraphics.m_280509_(g1X1, g1Y + 1, g1X1 + g1Fill, g1Y + 3, col);
        }
        // A 2-pixel needle, then a 1-pixel line at g1Fill one pixel taller at each end; both are
        // drawn even at zero speed.
        guiGraphics.m_280509_(g1X1 + g1Fill - 1, g1Y - 1, g1X1 + g1Fill + 1, g1Y + 5, 0xFFFFFFFF);
        // Draw high quality glowing laser pointer indicator
        guiGraphics.m_280509_(g1X1 + g1Fill, g1Y - 2, g1X1 + g1Fill + 1, g1Y + 6, 0xFF00E5FF);

        // ═════════════════════════════════════════════
        // GAUGE BAY 2: THERMAL NEXUS
        // ═════════════════════════════════════════════
        int g2X1 = panelX + 91;
        int g2X2 = panelX + 173;
        int g2W = g2X2 - g2X1;

        String nexusStr = overheated ? "!OVERHEAT!" : (heat >= 75 ? "NEXUS [CRIT]" : "NEXUS " + (int)heat + "%");
        int nexusCol = overheated ? 0xFFFF007F : (heat >= 75 ? 0xFFFF9100 : 0xFF00E5FF);
        guiGraphics.m_280056_(font, nexusStr, g2X1 + (g2W - font.m_92895_(nexusStr)) / 2, panelY + 11, nexusCol, false);

        // 5 discrete high-tech LEDs
        int segW = 12;
        int segGap = 2;
        // The same 7-pixel centring of five 12-pixel slots as the military heat bay.
        int segSX = g2X1 + (g2W - (5 * segW + 4 * segGap)) / 2;
        for (int i = 0; i < 5; i++) {
            int lx1 = segSX + i * (segW + segGap);
            int lx2 = lx1 + segW;
            // Track slot
            guiGraphics.m_280509_(lx1, g1Y, lx2, g1Y + 4, 0x90001428);
            guiGraphics.m_280509_(lx1 - 1, g1Y - 1, lx2 + 1, g1Y + 5, 0x4000E5FF);
            
            if (overheated) {
                if ((player.f_19797_ / 3) % 2 == 0) {
                    guiGraphics.m_280509_(lx1, g1Y + 1, lx2, g1Y + 3, 0xFFFF007F);
                }
            } else if (heat >= (i * 20.0f + 5.0f)) {
                int filCol;
                // Colour follows the segment index, not the heat value: 0 and 1 cyan, 2 bright
                // cyan, 3 gold, 4 pink.
                if (i <= 1) filCol = 0xFF00E5FF; // Cyan
                else if (i == 2) filCol = 0xFF18FFFF; // Bright cyan
                else if (i == 3) filCol = 0xFFFFD600; // Cyberpunk Gold
                else filCol = 0xFFFF007F; // Emergency pink
                guiGraphics.m_280509_(lx1, g1Y + 1, lx2, g1Y + 3, filCol);
            }
        }

        // ═════════════════════════════════════════════
        // GAUGE BAY 3: ELEVATION BOUNDS
        // ═════════════════════════════════════════════
        int g3X1 = panelX + 179;
        int g3X2 = panelX + 257;
        int g3W = g3X2 - g3X1;

        String altStr = "ALT " + currentY + "m";
        // This style labels the ceiling with LIM where the others use a slash.
        String liStr = "LIM " + ceiling + "m";
        guiGraphics.m_280056_(font, altStr, g3X1 + 1, panelY + 11, overAlt ? 0xFFFF007F : 0xFF00E5FF, false);
        guiGraphics.m_280056_(font, liStr, g3X2 - font.m_92895_(liStr) - 1, panelY + 11, 0xAA00E5FF, false);

        guiGraphics.m_280509_(g3X1, g1Y, g3X2, g1Y + 4, 0x90001428);
        guiGraphics.m_280509_(g3X2 - 7, g1Y, g3X2, g1Y + 4, 0x80FF007F);
        guiGraphics.m_280509_(g3X1 + 20, g1Y - 1, g3X1 + 21, g1Y + 5, 0x8000E5FF);
        guiGraphics.m_280509_(g3X1 + 40, g1Y - 1, g3X1 + 41, g1Y + 5, 0x8000E5FF);
        guiGraphics.m_280509_(g3X1 + 60, g1Y - 1, g3X1 + 61, g1Y + 5, 0x8000E5FF);

        int g3Fill = (int) (Math.min(1.0, Math.max(0, (double) currentY / ceiling)) * g3W);
        if (g3Fill > 0) {
            // The same 15-block amber band below the ceiling as the military style, in this
            // style's colours.
            int altCol = currentY >= ceiling ? 0xFFFF007F : (currentY >= ceiling - 15 ? 0xFFFFB000 : 0xFF00E5FF);
            guiGraphics.m_280509_(g3X1, g1Y + 1, g3X1 + g3Fill, g1Y + 3, altCol);
        }
        guiGraphics.m_280509_(g3X1 + g3Fill - 1, g1Y - 1, g3X1 + g3Fill + 1, g1Y + 5, 0xFFFFFFFF);
        guiGraphics.m_280509_(g3X1 + g3Fill, g1Y - 2, g3X1 + g3Fill + 1, g1Y + 6, 0xFF00E5FF);

        // ═════════════════════════════════════════════
        // Bottom: Plasma Charge Filament Track
        // ═════════════════════════════════════════════
        int bfX1 = panelX + 7;
        int bfX2 = panelX + panelW - 7;
        int bfW = bfX2 - bfX1;
        int bfY = panelY + 28;
        guiGraphics.m_280509_(bfX1, bfY, bfX2, bfY + 3, 0x90001428);
        int filFill = (int) (Math.min(1.0, Math.max(0, energyPercent / 100.0)) * bfW);
        if (filFill > 0) {
            int filFCol = energyPercent > 50 ? 0xFF00E5FF : (energyPercent > 20 ? 0xFF18FFFF : 0xFFFF007F);
            guiGraphics.m_280509_(bfX1, bfY, bfX1 + filFill, bfY + 3, filFCol);
        }

        // Same figures as the other power lines under the PLASMA label.
        String quantumStr = "PLASMA " + (storedEnergy / 1000) + "k / " + (maxEnergy / 1000) + "k FE [" + (int) energyPercent + "%] " + enduranceTag(player, item, storedEnergy);
        guiGraphics.m_280056_(font, quantumStr, panelX + panelW / 2 - font.m_92895_(quantumStr) / 2, panelY + 29, 0xFFFFFFFF, true);
    }

    /**
     * The second rectangle lies inside the first's span, so drawing it second leaves the light
     * colour only as a rim around the dark centre.
     */
    private static void drawRivet(GuiGraphics g, int x, int y) {
        g.m_280509_(x - 1, y - 1, x + 2, y + 2, 0xFFD7CCC8); // rivet border
        g.m_280509_(x, y, x + 2, y + 2, 0xFF4E342E);        // dark iron hole
    }

    /**
     * Draws an L of two 5-pixel strokes. left picks whether the stroke over the y range sits at x
     * or x + len. top picks whether the stroke over the x range sits at y or y + len. This turns
     * the corner toward the matching panel corner.
     */
    private static void drawReticleBracket(GuiGraphics g, int x, int y, int color, boolean left, boolean top) {
        int len = 5;
        if (left && top) {
            g.m_280656_(x, x + len, y, color);
            g.m_280315_(x, y, y + len, color);
        } else if (!left && top) {
            g.m_280656_(x, x + len, y, color);
            g.m_280315_(x + len, y, y + len, color);
        } else if (left && !top) {
            g.m_280656_(x, x + len, y + len, color);
            g.m_280315_(x, y, y + len, color);
        } else {
            g.m_280656_(x, x + len, y + len, color);
            g.m_280315_(x + len, y, y + len, color);
        }
    }

    /**
     * Two brackets for the same corner, the second shifted 2 pixels toward the panel interior on
     * both axes.
     */
    private static void drawDoubleChevron(GuiGraphics g, int x, int y, int color, boolean left, boolean top) {
        drawReticleBracket(g, x, y, color, left, top);
        int ox = left ? x + 2 : x - 2;
        int oy = top ? y + 2 : y - 2;
        drawReticleBracket(g, ox, oy, color, left, top);
    }
}
