/*
 * Draws an attack-charge indicator just below the screen centre in one of three layouts chosen by
 * cooldownBarStyle. render() reads the player's charge each frame, rescales it so 90% counts as
 * full, plays an optional sound on the frame it first becomes full, then hands the value to
 * renderBar, renderArc or renderText. tick() only advances the counter behind the pulsing ready
 * text, so it must keep being called each client tick for the pulse to animate.
 */
package com.jalbefen.features;

import com.jalbefen.config.JalbeFenConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3489;

@Environment(EnvType.CLIENT)
public class AttackCooldownOverlay {

    // ─── State ────────────────────────────────────────────────────────────────
    private static int pulseTimer = 0;

    /** Last cooldown display value (0–1), available for external use. */
    private static float lastDisplay = 0f;

    /**
     * Whether the previous frame was full, so the ready sound plays once per charge instead of
     * every frame.
     */
    private static boolean prevReady = false;

    // ─── Tick ─────────────────────────────────────────────────────────────────

    public static void tick() {
        pulseTimer++;
    }

    // ─── HUD Render ───────────────────────────────────────────────────────────

    public static void render(class_332 graphics, float tickDelta) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        class_1657 player = mc.field_1724;
        JalbeFenConfig cfg = JalbeFenConfig.get();

        if (cfg.cooldownOnlySwords) {
            class_1799 held = player.method_6047();
            if (!held.method_31573(class_3489.field_42611)) {
                // Clearing the flag here means switching back to a sword that is already charged
                // still counts as becoming ready and can play the sound.
                prevReady = false;
                return;
            }
        }

        float raw     = player.method_7261(tickDelta);
        // Charge at or above 0.9 shows as full: raw 0.45 gives 0.5, and raw 0.9 or 1.0 gives 1.0.
        float display = Math.min(raw / 0.9f, 1.0f);
        lastDisplay = display;
        boolean nowReady = display >= 1.0f;

        if (nowReady && !prevReady && cfg.cooldownSoundOnReady) {
            mc.method_1483().method_4873(
                class_1109.method_4758(class_3417.field_14627, 2.0f));
        }
        prevReady = nowReady;

        // Anchors the layout 51 pixels left of and 8 pixels below the screen centre.
        int x = mc.method_22683().method_4486() / 2 - 51;
        int y = mc.method_22683().method_4502() / 2 + 8;

        // Any style string other than ARC or TEXT, including a misspelt one, falls back to the
        // bar.
        switch (cfg.cooldownBarStyle) {
            case "ARC"  -> renderArc(graphics, mc, cfg, x, y, display);
            case "TEXT" -> renderText(graphics, mc, cfg, x, y, display);
            default     -> renderBar(graphics, mc, cfg, x, y, display);
        }
    }

    // ─── Layout: BAR ─────────────────────────────────────────────────────────

    private static void renderBar(class_332 graphics, class_310 mc, JalbeFenConfig cfg,
                                  int x, int y, float display) {
        int barW = cfg.cooldownBarWidth;
        int barH = cfg.cooldownBarThickness;

        graphics.method_25294(x, y, x + barW, y + barH, 0xFF1A1A1A);

        // Truncates toward zero, so with the default width 50 a display of 0.01 fills 0 pixels and
        // the fill is skipped.
        int filledW = (int) (barW * display);
        if (filledW > 0) {
            int fillCol = display >= 1.0f ? cfg.parseColour(cfg.cooldownReadyColour) : progressColour(display);
            graphics.method_25294(x, y, x + filledW, y + barH, fillCol);
            graphics.method_25294(x, y, x + filledW, y + 1, 0x40FFFFFF);
        }

        if (cfg.cooldownShowNotch) {
            int notchX = x + barW - 1;
            graphics.method_25294(notchX, y, notchX + 1, y + barH, 0x88FFFFFF);
        }

        if (display >= 1.0f) {
            // Alpha swings between 0.1 and 1.0 with a period of about 29 ticks (2π / 0.22).
            float alpha = 0.55f + 0.45f * (float) Math.sin(pulseTimer * 0.22);
            int a = (int)(alpha * 255) & 0xFF;
            graphics.method_25300(mc.field_1772, "READY", x + barW / 2, y - 10,
                (a << 24) | (cfg.parseColour(cfg.cooldownReadyColour) & 0xFFFFFF));
        } else if (cfg.cooldownShowPercent) {
            int pct = (int)(display * 100);
            if (pct > 0) {
                graphics.method_25303(mc.field_1772, pct + "%", x + barW + 4, y - 1, 0x88AAAAAA);
            }
        }
    }

    // ─── Layout: ARC ─────────────────────────────────────────────────────────

    private static void renderArc(class_332 graphics, class_310 mc, JalbeFenConfig cfg,
                                  int cx, int cy, float display) {
        // The ring's centre sits 19 pixels right of and below the anchor, and pixels between
        // radius 12 and 17 form a band five pixels thick.
        int centX  = cx + 19;
        int centY  = cy + 19;
        int outerR = 17;
        int innerR = 12;

        int readyCol  = cfg.parseColour(cfg.cooldownReadyColour);
        int activeCol = display >= 1.0f ? readyCol : progressColour(display);
        int bgCol     = 0xFF2A2A2A;

        for (int dy = -outerR; dy <= outerR; dy++) {
            for (int dx = -outerR; dx <= outerR; dx++) {
                double dist = Math.sqrt(dx * dx + dy * dy);
                if (dist < innerR || dist > outerR) continue;

                // atan2(dx, -dy) measures clockwise from straight up, since screen y grows
                // downward: the top pixel gives 0 and the right-hand one π/2. Negatives are then
                // shifted into 0 to 2π, so frac runs from 0 to 1 round the ring.
                double angle = Math.atan2(dx, -dy);
                if (angle < 0) angle += 2 * Math.PI;
                double frac = angle / (2 * Math.PI);

                int px = centX + dx;
                int py = centY + dy;

                // Pixels whose angle fraction is below the charge get the active colour, so at
                // display 0.25 the quarter from 12 o'clock to 3 o'clock is lit.
                if (frac < display) {
                    graphics.method_25294(px, py, px + 1, py + 1, activeCol);
                } else {
                    graphics.method_25294(px, py, px + 1, py + 1, bgCol);
                }
            }
        }

        if (display >= 1.0f) {
            float alpha = 0.55f + 0.45f * (float) Math.sin(pulseTimer * 0.22);
            int a = (int)(alpha * 255) & 0xFF;
            graphics.method_25300(mc.field_1772, "RDY", centX, centY - 4,
                (a << 24) | (readyCol & 0xFFFFFF));
        } else if (cfg.cooldownShowPercent) {
            int pct = (int)(display * 100);
            graphics.method_25300(mc.field_1772, pct + "%", centX, centY - 4, 0xFFAAAAAA);
        }
    }

    // ─── Layout: TEXT ────────────────────────────────────────────────────────

    private static void renderText(class_332 graphics, class_310 mc, JalbeFenConfig cfg,
                                   int x, int y, float display) {
        if (display >= 1.0f) {
            float alpha = 0.55f + 0.45f * (float) Math.sin(pulseTimer * 0.22);
            int a  = (int)(alpha * 255) & 0xFF;
            int col = (a << 24) | (cfg.parseColour(cfg.cooldownReadyColour) & 0xFFFFFF);
            graphics.method_25303(mc.field_1772, "READY", x, y, col);
        } else {
            int pct = (int)(display * 100);
            int col = progressColour(display);
            graphics.method_25303(mc.field_1772, pct + "%", x, y, col);
        }
    }

    // ─── Colour helper ────────────────────────────────────────────────────────

    private static int progressColour(float t) {
        // Orange below half charge. From 0.5 to 0.85, green rises from 102 to 204 with red full (t
        // 0.675 gives 153). From 0.85 to 1.0, green climbs to 255 and blue rises from 0, ending
        // white at 1.0.
        if (t < 0.5f) {
            return 0xFFFF6600;
        } else if (t < 0.85f) {
            float f = (t - 0.5f) / 0.35f;
            int gv = (int)(102f + f * 102f);
            return 0xFFFF0000 | (gv << 8);
        } else {
            float f = (t - 0.85f) / 0.15f;
            int gv = (int)(204f + f * 51f);
            int bv = (int)(f * 255f);
            return 0xFFFF0000 | (gv << 8) | bv;
        }
    }

    // ─── Accessors ────────────────────────────────────────────────────────────

    public static float getLastDisplay() { return lastDisplay; }
}
