/*
 * Builds and drives a client-only settings panel whose rows read and write fields of the shared
 * JalbeFenConfig object through getter and setter lambdas. The constructor fills three tab lists
 * with category headers, on/off rows and multi-option rows. method_25426 then fixes the centred
 * panel position and the scroll limit, and the render and input methods rely on both. Rendering,
 * clicking and hover detection each walk the active tab's list with the same running y offset (18
 * px per header, 23 px per other row, shifted up by scrollY), so that stepping must stay identical
 * in all of them. Each row click flips or advances one setting and saves at once; closing saves
 * again and returns to the parent screen.
 */
package com.jalbefen.gui;

import com.jalbefen.config.JalbeFenConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class JalbeFenScreen extends class_437 {

    // ── Layout ────────────────────────────────────────────────────────────────
    private static final int W        = 460;
    /**
     * The panel is a fixed 460×320 box whatever the window size. The header, tab bar and footer
     * heights below are carved out of H, and what is left becomes the scrollable content height
     * computed in method_25426.
     */
    private static final int H        = 320;
    private static final int HEADER_H = 50;
    private static final int TAB_BAR_H= 28;
    private static final int FOOTER_H = 38;
    private static final int ROW_H    = 23;   // toggle / cycle row
    private static final int CAT_H    = 18;   // category header row
    private static final int TOGGLE_W = 40;
    private static final int TOGGLE_H = 16;
    private static final int CYCLE_W  = 80;
    private static final int SCROLL_W = 5;

    // ── Colors ────────────────────────────────────────────────────────────────
    private static final int C_VOID      = 0xD0020208;
    private static final int C_PANEL     = 0xFF0B0B18;
    private static final int C_HDR_TOP   = 0xFF1C0640;
    private static final int C_HDR_BOT   = 0xFF060618;
    private static final int C_BORDER    = 0xFF282855;
    private static final int C_DIVIDER   = 0xFF17173A;
    // Tabs
    private static final int C_TAB_ACTIVE= 0xFF0E0E28;
    private static final int C_TAB_HOVER = 0xFF0C0C20;
    private static final int C_TAB_IDLE  = 0xFF080815;
    private static final int C_TAB_LINE  = 0xFF00D4FF;
    // Rows
    private static final int C_ROW_HOVER = 0xFF141434;
    private static final int C_ROW_SUB   = 0xFF0D0D20;
    private static final int C_TEXT      = 0xFFDDDDFF;
    private static final int C_TEXT_DIM  = 0xFF6666AA;
    private static final int C_CAT_TEXT  = 0xFF4477BB;
    private static final int C_ACCENT    = 0xFF00D4FF;
    private static final int C_ACCENT2   = 0xFFAA77FF;
    // Toggle
    private static final int C_ON        = 0xFF00BB55;
    private static final int C_OFF       = 0xFF252545;
    private static final int C_KNOB      = 0xFFFFFFFF;
    private static final int C_KNOB_SHD  = 0x44000000;
    // Buttons
    private static final int C_BTN_BG    = 0xFF101028;
    private static final int C_BTN_HVR   = 0xFF1C1C42;
    private static final int C_BTN_BDR   = 0xFF2A2A60;
    // Scrollbar
    private static final int C_SCROLL_TRK= 0xFF0D0D1E;
    private static final int C_SCROLL_THB= 0xFF303060;
    private static final int C_SCROLL_ACT= 0xFF4444AA;
    // Cycle button
    private static final int C_CYCLE_BG  = 0xFF0E1828;
    private static final int C_CYCLE_BDR = 0xFF1A3A55;
    private static final int C_CYCLE_VAL = 0xFF00CCEE;
    private static final int C_CYCLE_HVR = 0xFF153040;

    // ── Toggle-entry data class ───────────────────────────────────────────────
    private record ToggleEntry(
            String name, String description, int indent,
            BooleanSupplier getter, Consumer<Boolean> setter) {}

    // ── Category-header entry ─────────────────────────────────────────────────
    private record CategoryEntry(String label) {}

    // ── Cycle (multi-option) entry ────────────────────────────────────────────
    private record CycleEntry(
            String name, String description, int indent,
            String[] labels, String[] values,
            Supplier<String> getter, Consumer<String> setter) {}

    /**
     * This screen is passed to method_1507 on close, so the user goes back to wherever the panel
     * was opened from.
     */
    private final class_437 parent;
    /**
     * Top-left corner of the centred panel. It is only assigned in method_25426, and every
     * coordinate used for drawing and hit-testing is offset from these two values.
     */
    private int px, py;

    /**
     * Index into both tabs and TAB_LABELS. buildTabs adds combat, visual and analysis in the same
     * order as the labels, so the two must stay aligned or tabs.get will fail.
     */
    private int activeTab   = 0;
    /**
     * How many pixels the list is shifted up. recalcMaxScroll, the wheel handler and the drag
     * handler each keep it within 0..maxScroll.
     */
    private int scrollY     = 0;
    private int maxScroll   = 0;
    /**
     * Visible list height, 200 px with the current constants; assigned in method_25426.
     */
    private int contentH;
    /**
     * Position of the hovered row, counting only toggle and cycle rows and not category headers,
     * to match the rowIdx counter in renderEntryList; -1 means no row is hovered.
     */
    private int hoverRow    = -1;
    /**
     * Drag state: the press y and the scrollY at press time, so drag movement is applied relative
     * to where the drag began rather than as an absolute thumb position.
     */
    private boolean scrollDragging      = false;
    private int scrollDragStartY        = 0;
    private int scrollDragStartOff      = 0;

    /**
     * One list per tab holding header and row entries in display order. It is filled once by
     * buildTabs and never changed afterwards, so heights summed in recalcMaxScroll stay valid for
     * a given tab.
     */
    private final List<List<Object>> tabs = new ArrayList<>();

    /**
     * buildTabs runs here, before method_25426, so the tab lists already exist when
     * recalcMaxScroll reads them.
     */
    public JalbeFenScreen(class_437 parent) {
        super(class_2561.method_43470("Sword Utils Config"));
        this.parent = parent;
        buildTabs();
    }

    // ── Data wiring ───────────────────────────────────────────────────────────

    private void buildTabs() {
        // Every lambda below captures this one config instance. Setters mutate its fields
        // directly, and persisting them happens separately through JalbeFenConfig.save.
        JalbeFenConfig c = JalbeFenConfig.get();

        // ════ COMBAT TAB ═══════════════════════════════════════════════════
        List<Object> combat = new ArrayList<>();

        combat.add(new CategoryEntry("ATTACK"));

        // indent 0 marks a top-level row: no background unless hovered, and text 6 px in. An
        // indent above 0 gets the sub-row background, a small vertical bar and text 16 px in.
        // Leading spaces in sub-row names add further visual offset.
        combat.add(new ToggleEntry("Attack Cooldown",
                "Recalibrated bar: 90% real = 100%", 0,
                () -> c.enableCooldownOverlay, v -> c.enableCooldownOverlay = v));
        combat.add(new CycleEntry("  Style",
                "BAR, ARC (ring), or TEXT only", 1,
                new String[]{"BAR","ARC","TEXT"}, new String[]{"BAR","ARC","TEXT"},
                () -> c.cooldownBarStyle, v -> c.cooldownBarStyle = v));
        // Labels are what the button shows and values are what the setter receives. Numeric
        // settings round-trip as strings, so the getter's String.valueOf output must equal a value
        // exactly for its label to resolve. For example, width 82 shows NORMAL, a stored 100 shows
        // the raw "100", and the next click then jumps to the first value, 50.
        combat.add(new CycleEntry("  Bar Width",
                "Slim / Normal / Wide (BAR mode)", 1,
                new String[]{"SLIM","NORMAL","WIDE"}, new String[]{"50","82","130"},
                () -> String.valueOf(c.cooldownBarWidth),
                v -> c.cooldownBarWidth = Integer.parseInt(v)));
        combat.add(new ToggleEntry("  Show % charged",
                "Always display % below bar", 1,
                () -> c.cooldownShowPercent, v -> c.cooldownShowPercent = v));
        combat.add(new ToggleEntry("  Notch at threshold",
                "Show tick mark at 100%-display point", 1,
                () -> c.cooldownShowNotch, v -> c.cooldownShowNotch = v));
        combat.add(new ToggleEntry("  Sound on ready",
                "Soft ping when cooldown hits full", 1,
                () -> c.cooldownSoundOnReady, v -> c.cooldownSoundOnReady = v));
        combat.add(new ToggleEntry("  Swords only",
                "Hide when not holding a sword", 1,
                () -> c.cooldownOnlySwords, v -> c.cooldownOnlySwords = v));

        combat.add(new ToggleEntry("Combo Tracker",
                "Consecutive-hit counter", 0,
                () -> c.enableComboTracker, v -> c.enableComboTracker = v));
        combat.add(new CycleEntry("  Display Style",
                "HITS, NUMBER (large), or COMPACT (×N)", 1,
                new String[]{"HITS","NUMBER","COMPACT"}, new String[]{"HITS","NUMBER","COMPACT"},
                () -> c.comboDisplayStyle, v -> c.comboDisplayStyle = v));
        combat.add(new CycleEntry("  Timeout",
                "Inactivity before combo resets", 1,
                new String[]{"1.5s","3s","5s"}, new String[]{"30","60","100"},
                () -> String.valueOf(c.comboTimeoutTicks),
                v -> c.comboTimeoutTicks = Integer.parseInt(v)));
        combat.add(new ToggleEntry("  Reset on miss",
                "Reset combo on a swing that misses", 1,
                () -> c.comboResetOnMiss, v -> c.comboResetOnMiss = v));
        combat.add(new ToggleEntry("  Reset on damage",
                "Reset combo when you take a hit", 1,
                () -> c.comboResetOnDamage, v -> c.comboResetOnDamage = v));
        combat.add(new ToggleEntry("  Background pill",
                "Dark pill background behind text", 1,
                () -> c.comboShowBackground, v -> c.comboShowBackground = v));

        combat.add(new ToggleEntry("Damage Immunity Bar",
                "0.5 s hit-window countdown per target", 0,
                () -> c.enableImmunityTimer, v -> c.enableImmunityTimer = v));
        combat.add(new ToggleEntry("  World-space bars",
                "Floating bars above targets' nameplates", 1,
                () -> c.immunityShowWorldBars, v -> c.immunityShowWorldBars = v));
        combat.add(new ToggleEntry("  Show target name",
                "Label each HUD bar with the player name", 1,
                () -> c.immunityShowTargetName, v -> c.immunityShowTargetName = v));
        combat.add(new CycleEntry("  Max targets",
                "Simultaneous entries in the HUD", 1,
                new String[]{"1","3","5","8"}, new String[]{"1","3","5","8"},
                () -> String.valueOf(c.immunityMaxTargets),
                v -> c.immunityMaxTargets = Integer.parseInt(v)));

        combat.add(new CategoryEntry("MOVEMENT"));
        combat.add(new ToggleEntry("Auto Sprint",
                "Sprint automatically on forward input", 0,
                () -> c.enableAutoSprint, v -> c.enableAutoSprint = v));
        combat.add(new ToggleEntry("  Cancel on low CD",
                "Release sprint when attacking < 90% CD", 1,
                () -> c.autoSprintCancelOnLowCooldown,
                v -> c.autoSprintCancelOnLowCooldown = v));
        combat.add(new ToggleEntry("  Always show badge",
                "Permanent ON/OFF indicator on the HUD", 1,
                () -> c.autoSprintAlwaysShow, v -> c.autoSprintAlwaysShow = v));
        combat.add(new ToggleEntry("  Swords only",
                "Only auto-sprint when holding a sword", 1,
                () -> c.autoSprintOnlyWithSword, v -> c.autoSprintOnlyWithSword = v));

        combat.add(new CategoryEntry("TRACKING"));
        combat.add(new ToggleEntry("Kill Counter",
                "K / D / KD ratio for this session", 0,
                () -> c.enableKillCounter, v -> c.enableKillCounter = v));
        combat.add(new CycleEntry("  Display style",
                "FULL, COMPACT, KD only, or Kills only", 1,
                new String[]{"FULL","COMPACT","KD only","Kills only"},
                new String[]{"FULL","COMPACT","KD_ONLY","KILLS_ONLY"},
                () -> c.killDisplayStyle, v -> c.killDisplayStyle = v));
        combat.add(new ToggleEntry("  Flash on kill",
                "Show '+1 KILL' on the HUD when credited", 1,
                () -> c.killFlashOnKill, v -> c.killFlashOnKill = v));
        combat.add(new ToggleEntry("  Background",
                "Dark pill behind the K/D text", 1,
                () -> c.killShowBackground, v -> c.killShowBackground = v));

        tabs.add(combat);

        // ════ VISUAL TAB ═══════════════════════════════════════════════════
        List<Object> visual = new ArrayList<>();
        visual.add(new CategoryEntry("HUD OVERLAYS"));
        visual.add(new ToggleEntry("Reach Display",
                "Live reach + crosshair target distance", 0,
                () -> c.enableReachDisplay, v -> c.enableReachDisplay = v));
        visual.add(new ToggleEntry("  Swords only",
                "Hide when not holding a sword", 1,
                () -> c.reachOnlySword, v -> c.reachOnlySword = v));
        visual.add(new ToggleEntry("  Show range bar",
                "Small proximity fill-bar under distance", 1,
                () -> c.reachShowBar, v -> c.reachShowBar = v));
        visual.add(new CycleEntry("  Bar width",
                "Width of the proximity bar", 1,
                new String[]{"NARROW","NORMAL","WIDE"}, new String[]{"35","50","80"},
                () -> String.valueOf(c.reachBarWidth),
                v -> c.reachBarWidth = Integer.parseInt(v)));
        visual.add(new CycleEntry("  Decimals",
                "Distance decimal places", 1,
                new String[]{"1 dp","2 dp"}, new String[]{"1","2"},
                () -> String.valueOf(c.reachDecimalPlaces),
                v -> c.reachDecimalPlaces = Integer.parseInt(v)));

        tabs.add(visual);

        // ════ ANALYSIS TAB ═════════════════════════════════════════════════
        List<Object> analysis = new ArrayList<>();
        analysis.add(new CategoryEntry("CRIT ANALYSIS"));
        analysis.add(new ToggleEntry("Jump Reset Tracker",
                "PERFECT / GOOD / LATE / MISSED grade", 0,
                () -> c.enableJumpResetTracker, v -> c.enableJumpResetTracker = v));
        // There are three labels but only two values, so both label lookup and cycling use the two
        // presets. If the stored window matches neither, the getter returns "Custom", which
        // currentLabel shows as is because no value equals it; a click then selects SPEED4 through
        // the fallback in cycleForward.
        analysis.add(new CycleEntry("  Sword speed",
                "Pre-set timing windows by sword speed", 1,
                new String[]{"4.0 spd","3.6 spd","Custom"},
                new String[]{"SPEED4","SPEED3_6"},
                () -> {
                    // Only jumpPerfectStart and jumpPerfectEnd decide which preset is reported.
                    // For example, 6 and 8 read as SPEED4 whatever jumpWindowStart and
                    // jumpWindowEnd hold.
                    if (c.jumpPerfectStart == 6 && c.jumpPerfectEnd == 8) return "SPEED4";
                    if (c.jumpPerfectStart == 7 && c.jumpPerfectEnd == 9)  return "SPEED3_6";
                    return "Custom";
                },
                v -> {
                    // Each preset writes all four timing fields together; any other value string
                    // leaves them untouched.
                    if ("SPEED4".equals(v))    { c.jumpWindowStart=4; c.jumpWindowEnd=13; c.jumpPerfectStart=6; c.jumpPerfectEnd=8; }
                    else if ("SPEED3_6".equals(v)) { c.jumpWindowStart=4; c.jumpWindowEnd=14; c.jumpPerfectStart=7; c.jumpPerfectEnd=9; }
                }));
        analysis.add(new CycleEntry("  History size",
                "Attempts tracked in accuracy buffer", 1,
                new String[]{"10","20","40"}, new String[]{"10","20","40"},
                () -> String.valueOf(c.jumpHistorySize),
                v -> c.jumpHistorySize = Integer.parseInt(v)));
        analysis.add(new ToggleEntry("  History dots",
                "Coloured dots for last N attempts", 1,
                () -> c.jumpShowDots, v -> c.jumpShowDots = v));
        analysis.add(new ToggleEntry("  Sound on PERFECT",
                "Ping ding when you land a perfect reset", 1,
                () -> c.jumpSoundOnPerfect, v -> c.jumpSoundOnPerfect = v));

        tabs.add(analysis);
    }

    // ── Layout ────────────────────────────────────────────────────────────────

    @Override
    protected void method_25426() {
        // Centres the panel in the screen size fields. Drawing and hit-testing are all relative to
        // px and py, so this must run before them.
        px = (this.field_22789  - W) / 2;
        py = (this.field_22790 - H) / 2;
        // 320 − 50 − 28 − 38 − 4 = 200 px of visible list.
        contentH = H - HEADER_H - TAB_BAR_H - FOOTER_H - 4;
        recalcMaxScroll();
    }

    /**
     * Sums the active tab's entry heights and derives how far the list can scroll. It must run
     * after contentH is set and whenever activeTab changes.
     */
    private void recalcMaxScroll() {
        int total = 0;
        for (Object e : tabs.get(activeTab)) {
            total += (e instanceof CategoryEntry) ? CAT_H : ROW_H;
        }
        // The extra 8 px lets the last row scroll a little past the bottom edge. Combat: 3 headers
        // × 18 + 25 rows × 23 = 629, so maxScroll = 629 − 200 + 8 = 437. Visual totals 133, and
        // 133 − 200 + 8 is negative, so it clamps to 0 and that tab cannot scroll.
        maxScroll = Math.max(0, total - contentH + 8);
        // Pulls an existing offset back into range whenever the new limit is smaller.
        scrollY   = Math.min(scrollY, maxScroll);
    }

    // ── Main render ───────────────────────────────────────────────────────────

    @Override
    public void method_25420(class_332 g, int mx, int my, float pt) {
        // Covers the whole screen area with the translucent C_VOID colour behind the panel.
        g.method_25294(0, 0, this.field_22789, this.field_22790, C_VOID);
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float pt) {
        // The background is drawn first, from inside this method, and everything below layers over
        // it in call order.
        method_25420(g, mx, my, pt);

        // Panel
        g.method_25294(px, py, px + W, py + H, C_PANEL);

        // Header gradient
        g.method_25296(px, py, px + W, py + HEADER_H, C_HDR_TOP, C_HDR_BOT);
        g.method_25294(px, py, px + W, py + 2, C_ACCENT); // top accent

        // method_25300 receives a centre x (px + W/2), whereas method_25303 elsewhere receives a
        // left x.
        drawGlowTitle(g, "⚔  SWORD UTILS", px + W/2, py + 11);
        g.method_25300(field_22793, "PvP Combat Utilities  ·  v2.0.0",
                px + W/2, py + 30, C_ACCENT2);

        // Tabs
        renderTabs(g, mx, my);

        // Content area
        int cY = py + HEADER_H + TAB_BAR_H + 2;
        int cX = px + 8;
        // The region runs from px+4 to px+449 horizontally and covers the 200 px content band
        // vertically, so it stops short of the scrollbar column at px+451. It is paired with
        // method_44380 once the list has been drawn.
        g.method_44379(px + 4, cY, px + W - SCROLL_W - 4 - 2, cY + contentH);
        renderEntryList(g, cX, cY, mx, my);
        g.method_44380();

        // The scrollbar and footer come after the region is closed. The border and dividers come
        // last, so they sit over the row and button backgrounds.
        renderScrollbar(g, cY);
        renderFooter(g, mx, my);

        // Outer border
        drawBorder(g, px, py, W, H, C_BORDER);
        // Divider under tab bar and above footer
        g.method_25294(px, py + HEADER_H + TAB_BAR_H, px + W, py + HEADER_H + TAB_BAR_H + 1, C_BORDER);
        g.method_25294(px, py + H - FOOTER_H, px + W, py + H - FOOTER_H + 1, C_BORDER);
        // Faint highlight just below the top accent
        g.method_25294(px + 1, py + 3, px + W - 1, py + 4, 0x22AAAAFF);
    }

    // ── Title glow ────────────────────────────────────────────────────────────

    private void drawGlowTitle(class_332 g, String text, int cx, int y) {
        // Four copies in a translucent colour, each offset one pixel in a different direction, sit
        // under the main text to form the glow.
        g.method_25300(field_22793, text, cx - 1, y,     0x33_00AAFF);
        g.method_25300(field_22793, text, cx + 1, y,     0x33_00AAFF);
        g.method_25300(field_22793, text, cx,     y - 1, 0x33_00AAFF);
        g.method_25300(field_22793, text, cx,     y + 1, 0x33_00AAFF);
        g.method_25300(field_22793, text, cx, y, C_ACCENT);
    }

    // ── Tab bar ───────────────────────────────────────────────────────────────

    private static final String[] TAB_LABELS = { "⚔  Combat", "👁  Visual", "◉  Analysis" };

    private void renderTabs(class_332 g, int mx, int my) {
        // 460 / 3 = 153 px per tab, leaving one pixel at the right edge that belongs to no tab.
        // method_25402 uses the same division to map clicks back to a tab index.
        int tabW   = W / TAB_LABELS.length;
        int tabY   = py + HEADER_H;

        for (int i = 0; i < TAB_LABELS.length; i++) {
            int tx = px + i * tabW;
            boolean active = i == activeTab;
            // The active tab never takes hover colours; only idle tabs react to the pointer.
            boolean hover  = !active && mx >= tx && mx < tx + tabW &&
                             my >= tabY && my < tabY + TAB_BAR_H;

            g.method_25294(tx, tabY, tx + tabW, tabY + TAB_BAR_H,
                    active ? C_TAB_ACTIVE : hover ? C_TAB_HOVER : C_TAB_IDLE);

            // Divider between tabs
            if (i > 0) g.method_25294(tx, tabY + 4, tx + 1, tabY + TAB_BAR_H - 4, C_BORDER);

            int labelColor = active ? C_ACCENT : hover ? C_TEXT : C_TEXT_DIM;
            // (TAB_BAR_H − 8) / 2 centres 8-px-tall text 10 px down in the 28 px bar. The same
            // pattern recurs for rows and buttons.
            g.method_25300(field_22793, TAB_LABELS[i],
                    tx + tabW / 2, tabY + (TAB_BAR_H - 8) / 2, labelColor);

            // Active underline
            if (active) {
                g.method_25294(tx + 6, tabY + TAB_BAR_H - 3,
                        tx + tabW - 6, tabY + TAB_BAR_H - 1, C_TAB_LINE);
            }
        }
    }

    // ── Entry list ────────────────────────────────────────────────────────────

    private void renderEntryList(class_332 g, int x, int listTopY, int mx, int my) {
        List<Object> entries = tabs.get(activeTab);
        // y starts scrollY above the list top and then advances per entry exactly as in
        // recalcMaxScroll, method_25402 and method_16014.
        int y = listTopY - scrollY;
        int rowIdx = 0;

        for (Object entry : entries) {
            if (entry instanceof CategoryEntry cat) {
                // An entry is only drawn when it overlaps the visible band. y still advances for
                // skipped entries, so later rows keep their positions.
                if (y + CAT_H > listTopY && y < listTopY + contentH) {
                    renderCategoryRow(g, x, y, cat);
                }
                y += CAT_H;
            } else if (entry instanceof ToggleEntry te) {
                if (y + ROW_H > listTopY && y < listTopY + contentH) {
                    renderToggleRow(g, x, y, te, rowIdx == hoverRow);
                }
                y += ROW_H;
                // rowIdx advances only for toggle and cycle rows, the same count method_16014 uses
                // to set hoverRow.
                rowIdx++;
            } else if (entry instanceof CycleEntry ce) {
                if (y + ROW_H > listTopY && y < listTopY + contentH) {
                    renderCycleRow(g, x, y, ce, rowIdx == hoverRow, mx, my);
                }
                y += ROW_H;
                rowIdx++;
            }
        }
    }

    // ── Category header ───────────────────────────────────────────────────────

    private void renderCategoryRow(class_332 g, int x, int y, CategoryEntry cat) {
        // Faint lines flanking the label
        g.method_25294(x, y + CAT_H / 2, x + 8, y + CAT_H / 2 + 1, C_DIVIDER);
        g.method_25303(field_22793, cat.label(), x + 12, y + (CAT_H - 8) / 2, C_CAT_TEXT);
        // The right-hand divider starts 6 px after the label, whose method_1727 width is treated
        // as pixels, and ends 30 px short of the panel's right edge.
        int labelEnd = x + 12 + field_22793.method_1727(cat.label()) + 6;
        g.method_25294(labelEnd, y + CAT_H / 2, x + W - 30, y + CAT_H / 2 + 1, C_DIVIDER);
    }

    // ── Toggle row ────────────────────────────────────────────────────────────

    private void renderToggleRow(class_332 g, int x, int y, ToggleEntry te, boolean hover) {
        boolean isOn  = te.getter().getAsBoolean();
        boolean isSub = te.indent() > 0;

        // Sub-rows always take C_ROW_SUB, so hover tinting only shows on top-level rows. A zero
        // colour skips the background call entirely.
        int bgCol = isSub ? C_ROW_SUB : (hover ? C_ROW_HOVER : 0x00000000);
        if (bgCol != 0) g.method_25294(x - 4, y, x + W - 20, y + ROW_H, bgCol);

        int textX = x + (isSub ? 16 : 6);
        if (isSub) g.method_25294(x + 8, y + 4, x + 10, y + ROW_H - 4, C_TEXT_DIM);

        g.method_25303(field_22793, te.name(), textX, y + (ROW_H - 8) / 2,
                isOn ? C_TEXT : C_TEXT_DIM);

        // The switch is right-aligned. With x = px + 8 it spans px + 404 to px + 444.
        int tX = x + W - 24 - TOGGLE_W;
        int tY = y + (ROW_H - TOGGLE_H) / 2;

        int descX = textX + field_22793.method_1727(te.name()) + 6;
        String desc = te.description();
        // Trims one character at a time until the text plus the ellipsis ends at least 4 px before
        // the switch, stopping once 3 characters remain.
        while (desc.length() > 3
                && descX + field_22793.method_1727(desc + "…") > tX - 4) {
            desc = desc.substring(0, desc.length() - 1);
        }
        // The ellipsis is appended only when trimming happened, so short descriptions are drawn
        // unchanged.
        if (!desc.equals(te.description())) desc += "…";
        g.method_25303(field_22793, desc, descX, y + (ROW_H - 8) / 2, C_TEXT_DIM);

        drawToggle(g, tX, tY, isOn);
    }

    // ── Cycle row ─────────────────────────────────────────────────────────────

    private void renderCycleRow(class_332 g, int x, int y, CycleEntry ce,
                                boolean hover, int mx, int my) {
        boolean isSub = ce.indent() > 0;

        int bgCol = isSub ? C_ROW_SUB : (hover ? C_ROW_HOVER : 0x00000000);
        if (bgCol != 0) g.method_25294(x - 4, y, x + W - 20, y + ROW_H, bgCol);

        int textX = x + (isSub ? 16 : 6);
        if (isSub) g.method_25294(x + 8, y + 4, x + 10, y + ROW_H - 4, C_TEXT_DIM);

        g.method_25303(field_22793, ce.name(), textX, y + (ROW_H - 8) / 2, C_TEXT);

        // With x = px + 8 the button spans px + 364 to px + 444. Its hover test here only changes
        // colours, because a click anywhere on the row advances the value.
        int btnX = x + W - 24 - CYCLE_W;
        int btnY = y + (ROW_H - TOGGLE_H) / 2;
        int btnH = TOGGLE_H;
        boolean btnHov = mx >= btnX && mx < btnX + CYCLE_W && my >= btnY && my < btnY + btnH;

        g.method_25294(btnX, btnY, btnX + CYCLE_W, btnY + btnH,
                btnHov ? C_CYCLE_HVR : C_CYCLE_BG);
        drawBorder(g, btnX, btnY, CYCLE_W, btnH, btnHov ? C_ACCENT : C_CYCLE_BDR);
        g.method_25303(field_22793, "◀", btnX + 3, btnY + (btnH - 8) / 2, C_TEXT_DIM);
        g.method_25303(field_22793, "▶", btnX + CYCLE_W - field_22793.method_1727("▶") - 3,
                btnY + (btnH - 8) / 2, C_TEXT_DIM);

        // currentLabel maps the stored value to its display label and falls back to the raw value.
        String label = currentLabel(ce);
        g.method_25300(field_22793, label,
                btnX + CYCLE_W / 2, btnY + (btnH - 8) / 2, C_CYCLE_VAL);

        int descX = textX + field_22793.method_1727(ce.name()) + 6;
        String desc = ce.description();
        while (desc.length() > 3
                && descX + field_22793.method_1727(desc + "…") > btnX - 4) {
            desc = desc.substring(0, desc.length() - 1);
        }
        if (!desc.equals(ce.description())) desc += "…";
        g.method_25303(field_22793, desc, descX, y + (ROW_H - 8) / 2, C_TEXT_DIM);
    }

    // ── Toggle drawing ────────────────────────────────────────────────────────

    private void drawToggle(class_332 g, int x, int y, boolean on) {
        int bg    = on ? C_ON  : C_OFF;
        // The knob is 14 px wide. It sits 2 px from the left when off and at x + 24 when on,
        // inside the 40 px track.
        int knobX = on ? x + TOGGLE_W - 16 : x + 2;

        // Three rectangles form the track: a full-height middle from x+3 to x+37 and two side
        // strips inset 3 px top and bottom, which gives it clipped corners.
        g.method_25294(x + 3, y,     x + TOGGLE_W - 3, y + TOGGLE_H,     bg);
        g.method_25294(x,     y + 3, x + 3,             y + TOGGLE_H - 3, bg);
        g.method_25294(x + TOGGLE_W - 3, y + 3, x + TOGGLE_W, y + TOGGLE_H - 3, bg);

        if (on) g.method_25294(x + 3, y + 1, x + TOGGLE_W - 3, y + 3, 0x22_00FF44);

        g.method_25294(knobX + 1, y + 3, knobX + 15, y + TOGGLE_H - 1, C_KNOB_SHD);
        g.method_25294(knobX,     y + 2, knobX + 14, y + TOGGLE_H - 2, C_KNOB);
    }

    // ── Scrollbar ─────────────────────────────────────────────────────────────

    private void renderScrollbar(class_332 g, int cY) {
        // When there is nothing to scroll, as on the Visual and Analysis tabs at their current
        // sizes, no track or thumb is drawn, and method_25402 also skips the drag hit-test.
        if (maxScroll <= 0) return;
        int sbX = px + W - SCROLL_W - 4;
        int sbH = contentH;
        // Thumb height is proportional to visible over total height, with a 20 px floor. For
        // Combat: 200 × 200 / 637 = 62 px.
        int thumbH = Math.max(20, sbH * sbH / (sbH + maxScroll));
        // Maps scrollY onto the free track length, with the long cast keeping the product out of
        // int overflow. At scrollY 437 on Combat the thumb top is cY + 437 × 138 / 437 = cY + 138,
        // touching the track end.
        int thumbY = cY + (int) ((long) scrollY * (sbH - thumbH) / maxScroll);

        g.method_25294(sbX, cY, sbX + SCROLL_W, cY + sbH, C_SCROLL_TRK);
        g.method_25294(sbX, thumbY, sbX + SCROLL_W, thumbY + thumbH,
                scrollDragging ? C_SCROLL_ACT : C_SCROLL_THB);
    }

    // ── Footer ────────────────────────────────────────────────────────────────

    private void renderFooter(class_332 g, int mx, int my) {
        int fy = py + H - FOOTER_H;
        int btnH = FOOTER_H - 10;
        // Each footer button is (460 − 24) / 2 = 218 px wide and 28 px tall; the left one spans
        // px+8..px+226 and the right one px+234..px+452. method_25402 repeats these numbers for
        // hit-testing, so a change must be made in both places.
        int half = (W - 24) / 2;

        int hx = px + 8;
        int hy = fy + 5;
        boolean hh = mx >= hx && mx < hx + half && my >= hy && my < hy + btnH;
        renderFooterBtn(g, hx, hy, half, btnH, "⊞  EDIT HUD POSITIONS", hh, C_ACCENT);

        int dx = px + W / 2 + 4;
        int dy = fy + 5;
        boolean dh = mx >= dx && mx < dx + half && my >= dy && my < dy + btnH;
        renderFooterBtn(g, dx, dy, half, btnH, "✓  DONE", dh, 0xFF00BB88);
    }

    private void renderFooterBtn(class_332 g, int x, int y, int w, int h,
                                 String text, boolean hovered, int accent) {
        g.method_25294(x, y, x + w, y + h, hovered ? C_BTN_HVR : C_BTN_BG);
        drawBorder(g, x, y, w, h, hovered ? accent : C_BTN_BDR);
        // A one-pixel strip just inside the top border, drawn in the accent colour while hovered.
        g.method_25294(x + 1, y + 1, x + w - 1, y + 2, hovered ? accent : 0xFF1A1A45);
        g.method_25300(field_22793, text,
                x + w / 2, y + (h - 8) / 2,
                hovered ? accent : C_TEXT);
    }

    // ── Input ─────────────────────────────────────────────────────────────────

    @Override
    public boolean method_25402(class_11909 event, boolean consumed) {
        // Any button value other than 0 goes straight to the superclass. After that, the event's
        // comp_4798 and comp_4799 serve as the click position.
        if (event.method_74245() != 0) return super.method_25402(event, consumed);
        int imx = (int) event.comp_4798();
        int imy = (int) event.comp_4799();

        // Tabs
        int tabW = W / TAB_LABELS.length;
        int tabY = py + HEADER_H;
        if (imy >= tabY && imy < tabY + TAB_BAR_H) {
            // Integer division maps x to a tab index; a click 459 px into the panel gives 3, which
            // the bound check rejects.
            int t = (imx - px) / tabW;
            if (t >= 0 && t < TAB_LABELS.length) {
                // Switching tabs resets the scroll to the top before recomputing the limit for the
                // new list.
                activeTab = t; scrollY = 0; recalcMaxScroll(); return true;
            }
        }

        // Entry rows — click anywhere on row to activate (no separate button)
        int cY = py + HEADER_H + TAB_BAR_H + 2;
        // Rows are only tested when the click lands inside the visible band, so rows scrolled out
        // of view cannot be triggered.
        if (imy >= cY && imy < cY + contentH) {
            int y = cY - scrollY;
            for (Object entry : tabs.get(activeTab)) {
                if (entry instanceof CategoryEntry) { y += CAT_H; continue; }

                if (entry instanceof ToggleEntry te) {
                    if (imy >= y && imy < y + ROW_H
                            && imx >= px + 8 && imx < px + W - 12) {
                        te.setter().accept(!te.getter().getAsBoolean());
                        // The config is saved on every change, not only on close.
                        JalbeFenConfig.save();
                        return true;
                    }
                    y += ROW_H;
                } else if (entry instanceof CycleEntry ce) {
                    if (imy >= y && imy < y + ROW_H
                            && imx >= px + 8 && imx < px + W - 12) {
                        cycleForward(ce);
                        JalbeFenConfig.save();
                        return true;
                    }
                    y += ROW_H;
                }
            }
        }

        // Footer buttons
        int fy = py + H - FOOTER_H;
        int btnH = FOOTER_H - 10;
        int half = (W - 24) / 2;
        // Uses the same geometry as renderFooter: 218 px wide buttons starting 5 px below the
        // footer's top edge.
        if (imx >= px + 8 && imx < px + 8 + half && imy >= fy + 5 && imy < fy + 5 + btnH) {
            // HudEditScreen is handed this screen as its parent.
            class_310.method_1551().method_1507(new HudEditScreen(this)); return true;
        }
        int dx = px + W / 2 + 4;
        if (imx >= dx && imx < dx + half && imy >= fy + 5 && imy < fy + 5 + btnH) {
            // method_25419 saves the config and then switches to parent.
            method_25419(); return true;
        }

        // Scrollbar drag start
        if (maxScroll > 0) {
            // Only the track column is tested, not the thumb itself. Pressing anywhere on the
            // track starts a drag from the current offset without jumping.
            int sbX = px + W - SCROLL_W - 4;
            if (imx >= sbX && imx < sbX + SCROLL_W && imy >= cY && imy < cY + contentH) {
                scrollDragging = true;
                scrollDragStartY   = imy;
                scrollDragStartOff = scrollY;
                return true;
            }
        }

        return super.method_25402(event, consumed);
    }

    @Override
    public boolean method_25403(class_11909 event, double dx, double dy) {
        if (scrollDragging && maxScroll > 0) {
            int sbH    = contentH;
            int thumbH = Math.max(20, sbH * sbH / (sbH + maxScroll));
            // Pointer y movement since the press, scaled by maxScroll over the free track length
            // so a full-track drag covers the whole range. On Combat, 138 px of drag moves 437 px,
            // about 3 px of content per pixel.
            int delta  = (int) event.comp_4799() - scrollDragStartY;
            // delta × maxScroll is computed in int before dividing. The Math.max(1, …) guard
            // avoids division by zero when the thumb fills the track.
            scrollY = Math.max(0, Math.min(maxScroll,
                    scrollDragStartOff + delta * maxScroll / Math.max(1, sbH - thumbH)));
            return true;
        }
        return super.method_25403(event, dx, dy);
    }

    @Override
    public boolean method_25406(class_11909 event) {
        // Any release ends a drag, wherever the pointer is.
        scrollDragging = false;
        return super.method_25406(event);
    }

    @Override
    public boolean method_25401(double mx, double my, double hScroll, double vScroll) {
        // Each wheel unit moves 12 px, and positive vScroll moves toward 0. The result is clamped,
        // so wheel input on a non-scrolling tab leaves scrollY at 0. The method reports the event
        // as handled in every case.
        scrollY = Math.max(0, Math.min(maxScroll, scrollY - (int)(vScroll * 12)));
        return true;
    }

    @Override
    public void method_16014(double mx, double my) {
        int cY = py + HEADER_H + TAB_BAR_H + 2;
        // Uses the same running y as renderEntryList, so hoverRow lines up with that method's
        // rowIdx.
        int rowIdx = 0, y = cY - scrollY;
        this.hoverRow = -1;
        for (Object entry : tabs.get(activeTab)) {
            if (entry instanceof CategoryEntry) { y += CAT_H; continue; }
            // Hover spans px to px+447 horizontally. Rows do not overlap, so at most one row
            // matches the pointer.
            if ((int) my >= y && (int) my < y + ROW_H
                    && (int) mx >= px && (int) mx < px + W - 12) {
                this.hoverRow = rowIdx;
            }
            y += ROW_H; rowIdx++;
        }
    }

    @Override
    public boolean method_25404(class_11908 event) {
        // Key code 256 goes through method_25419, so the config is saved before leaving; every
        // other key goes to the superclass.
        if (event.comp_4795() == 256) { method_25419(); return true; }
        return super.method_25404(event);
    }

    @Override
    public void method_25419() {
        // Saving here also covers any change made since the last row click; the parent screen then
        // replaces this one.
        JalbeFenConfig.save();
        class_310.method_1551().method_1507(parent);
    }

    @Override public boolean method_25421() { return false; }

    // ── Cycle helpers ─────────────────────────────────────────────────────────

    private static String currentLabel(CycleEntry ce) {
        // A linear search of values for the stored string. The matching index picks the label, so
        // labels and values must be kept in parallel order.
        String current = ce.getter().get();
        for (int i = 0; i < ce.values().length; i++) {
            if (ce.values()[i].equals(current)) return ce.labels()[i];
        }
        // With no match, the stored value is shown as is, for example "Custom" or an unlisted
        // number.
        return current;
    }

    private static void cycleForward(CycleEntry ce) {
        String current = ce.getter().get();
        for (int i = 0; i < ce.values().length; i++) {
            if (ce.values()[i].equals(current)) {
                // Wraps modulo the value count; for Timeout, 100 goes back to 30.
                ce.setter().accept(ce.values()[(i + 1) % ce.values().length]);
                return;
            }
        }
        // Any unrecognised current value is reset to the first option.
        ce.setter().accept(ce.values()[0]);
    }

    // ── Utils ─────────────────────────────────────────────────────────────────

    private void drawBorder(class_332 g, int x, int y, int w, int h, int col) {
        // Four one-pixel strips along the top, bottom, left and right edges of the w×h box; each
        // corner pixel is covered twice.
        g.method_25294(x,     y,         x + w, y + 1,     col);
        g.method_25294(x,     y + h - 1, x + w, y + h,     col);
        g.method_25294(x,     y,         x + 1, y + h,     col);
        g.method_25294(x + w - 1, y,     x + w, y + h,     col);
    }
}
