/*
 * Counts consecutive hits on players and draws the count at a configured spot, colour-graded by
 * size. Hook methods set per-tick flags or bump the count. tick() then applies the timeout,
 * shrinks the hit pop and checks for a miss before clearing the flags, so the swing and hit hooks
 * for a tick must run before tick() clears them. A combo ends on timeout, on a sword swing that
 * hit nothing, or when the local player is hurt; the last two depend on config toggles.
 */
package com.jalbefen.features;

import com.jalbefen.config.JalbeFenConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3489;

@Environment(EnvType.CLIENT)
public class ComboTracker {

    private static int   comboCount        = 0;
    private static int   ticksSinceLastHit = 0;

    /** Scale multiplier applied in the HUD; pops large then shrinks back to 1.0. */
    private static float displayScale      = 1.0f;
    private static int   scaleTimer        = 0;
    /**
     * Length of the pop-and-shrink animation in ticks.
     */
    private static final int SCALE_DURATION = 10;

    /** Fade timer, restarted on each player hit. */
    private static int fadeTimer = 0;

    /**
     * Flags raised by the hooks during a tick and cleared at the end of tick(); they only live for
     * one tick.
     */
    private static boolean hitThisTick    = false;
    private static boolean swingThisTick  = false;

    // ─── Tick ─────────────────────────────────────────────────────────────────

    public static void tick() {
        class_310 mc = class_310.method_1551();
        JalbeFenConfig cfg = JalbeFenConfig.get();

        if (comboCount > 0) {
            ticksSinceLastHit++;
            // With the default 60, a combo with no further player hit is cleared on the 60th tick
            // after the last one.
            if (ticksSinceLastHit >= cfg.comboTimeoutTicks) {
                reset();
            }
        }

        if (scaleTimer > 0) {
            scaleTimer--;
            // A hit sets scaleTimer to 10; each tick decrements first, so the next scale is 1.45,
            // and it returns to 1.0 after ten ticks.
            displayScale = 1.0f + 0.5f * (scaleTimer / (float) SCALE_DURATION);
        } else {
            displayScale = 1.0f;
        }

        if (fadeTimer > 0) fadeTimer--;

        // Miss detection: swung but did not hit anything
        if (swingThisTick && !hitThisTick &&
                mc.field_1724 != null &&
                mc.field_1724.method_6047().method_31573(class_3489.field_42611) &&
                comboCount > 0 &&
                cfg.comboResetOnMiss) {
            // A sword swing with no entity hit in the same tick ends the combo; swings with other
            // items never count as misses.
            resetSilent();
        }

        swingThisTick = false;
        hitThisTick   = false;
    }

    // ─── Event hooks ──────────────────────────────────────────────────────────

    public static void onSwing() {
        swingThisTick = true;
    }

    /** Any entity hit — sets hitThisTick for miss detection. */
    public static void onAnyEntityHit() {
        hitThisTick = true;
    }

    /** Only players count for the combo. */
    public static void onHitPlayer() {
        // Also marks the tick as hit so this swing isn't treated as a miss.
        hitThisTick         = true;
        comboCount++;
        ticksSinceLastHit   = 0;
        displayScale        = 1.5f;
        scaleTimer          = SCALE_DURATION;
        fadeTimer           = 40;
    }

    public static void onLocalPlayerHurt() {
        JalbeFenConfig cfg = JalbeFenConfig.get();
        if (comboCount > 0 && cfg.comboResetOnDamage) {
            resetSilent();
        }
    }

    // ─── Resets ───────────────────────────────────────────────────────────────

    public static void reset() {
        comboCount        = 0;
        ticksSinceLastHit = 0;
        scaleTimer        = 0;
        displayScale      = 1.0f;
        fadeTimer         = 0;
    }

    private static void resetSilent() {
        comboCount        = 0;
        ticksSinceLastHit = 0;
        scaleTimer        = 0;
        displayScale      = 1.0f;
        fadeTimer         = 0;
    }

    // ─── HUD Render ───────────────────────────────────────────────────────────

    public static void render(class_332 graphics, float tickDelta) {
        // Nothing is drawn once both the combo and its fade timer are zero.
        if (comboCount <= 0 && fadeTimer <= 0) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        JalbeFenConfig cfg = JalbeFenConfig.get();
        int x = cfg.comboTrackerX;
        int y = cfg.comboTrackerY;

        int colour;
        // The high threshold is checked first, so if it is set below the mid one, counts at or
        // above it still get the high colour.
        if (comboCount >= cfg.comboHighThreshold) {
            colour = cfg.parseColour(cfg.comboColourHigh);
        } else if (comboCount >= cfg.comboMidThreshold) {
            colour = cfg.parseColour(cfg.comboColourMid);
        } else {
            colour = cfg.parseColour(cfg.comboColourLow);
        }

        if (comboCount == 0 && fadeTimer > 0) {
            int a = (int)((fadeTimer / 40f) * 255) & 0xFF;
            colour = (colour & 0x00FFFFFF) | (a << 24);
        }

        String text = buildDisplayText(cfg, comboCount);

        // NUMBER style draws 1.4 times larger on top of the pop scale, so a fresh hit shows at
        // 2.1.
        float scale = cfg.comboDisplayStyle.equals("NUMBER") ? displayScale * 1.4f : displayScale;

        if (cfg.comboShowBackground && comboCount > 0) {
            // The background size follows the scaled text, with 9 taken as the unscaled text
            // height.
            int tw = (int)(mc.field_1772.method_1727(text) * scale);
            int th = (int)(9 * scale);
            graphics.method_25294(x - 3, y - 2, x + tw + 4, y + th + 2, 0x99000000);
        }

        graphics.method_51448().pushMatrix();
        // Translating before scaling keeps the top-left corner at (x, y) while the text grows
        // right and down.
        graphics.method_51448().translate(x, y);
        graphics.method_51448().scale(scale, scale);
        graphics.method_51433(mc.field_1772, text, 0, 0, colour, false);
        graphics.method_51448().popMatrix();
    }

    private static String buildDisplayText(JalbeFenConfig cfg, int count) {
        return switch (cfg.comboDisplayStyle) {
            case "NUMBER"  -> String.valueOf(count);
            case "COMPACT" -> "×" + count;
            // Singular only for exactly one: 1 HIT, 2 HITS.
            default        -> count + (count != 1 ? " HITS" : " HIT");
        };
    }

    // ─── Accessors ────────────────────────────────────────────────────────────

    public static int getComboCount() { return comboCount; }
}
