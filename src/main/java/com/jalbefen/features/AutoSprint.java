/*
 * Keeps the player sprinting each tick while enabled, can drop sprint for one tick when an attack
 * lands before the charge reaches 0.9, and draws a sprint status badge. onAttack sets a flag that
 * the next tick() consumes. onToggle starts a 60-tick badge that tick() counts down and render()
 * fades.
 */
package com.jalbefen.features;

import com.jalbefen.config.JalbeFenConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3489;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class AutoSprint {

    private static boolean suppressedForAttack = false;

    private static String badgeText  = null;
    private static int    badgeTimer = 0;

    // ─── Tick ─────────────────────────────────────────────────────────────────

    public static void tick(class_1657 player) {
        JalbeFenConfig cfg = JalbeFenConfig.get();
        if (badgeTimer > 0) badgeTimer--;
        if (!cfg.enableAutoSprint) return;

        // Consumes the flag set by onAttack: the tick right after a low-charge attack leaves
        // sprint off, then normal forcing resumes.
        if (suppressedForAttack) {
            suppressedForAttack = false;
            return;
        }

        // Only a class_746 with a non-null field_3913 is driven; any other player passed in is
        // ignored.
        if (player instanceof class_746 lp && lp.field_3913 != null) {
            if (cfg.autoSprintOnlyWithSword &&
                    !lp.method_6047().method_31573(class_3489.field_42611)) {
                return;
            }

            if (lp.field_3913.method_20622() && !lp.method_5624()) {
                lp.method_5728(true);
            }
        }
    }

    // ─── Attack hook ──────────────────────────────────────────────────────────

    public static void onAttack(class_1657 player) {
        JalbeFenConfig cfg = JalbeFenConfig.get();
        if (!cfg.enableAutoSprint || !cfg.autoSprintCancelOnLowCooldown) return;

        float cooldown = player.method_7261(0f);
        // Uses the same 0.9 charge threshold that AttackCooldownOverlay treats as full.
        if (cooldown < 0.9f) {
            player.method_5728(false);
            suppressedForAttack = true;
        }
    }

    // ─── Toggle hook ──────────────────────────────────────────────────────────

    public static void onToggle(boolean enabled) {
        badgeText  = enabled ? "SPRINT ON" : "SPRINT OFF";
        badgeTimer = 60;
    }

    // ─── HUD Render ───────────────────────────────────────────────────────────

    public static void render(class_332 graphics, float tickDelta) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        JalbeFenConfig cfg = JalbeFenConfig.get();
        int x = cfg.autoSprintBadgeX;
        int y = cfg.autoSprintBadgeY;

        // With autoSprintAlwaysShow the permanent label replaces the timed badge entirely.
        if (cfg.autoSprintAlwaysShow) {
            boolean on = cfg.enableAutoSprint;
            String label = on ? "⚡ SPRINT ON" : "SPRINT OFF";
            int col = on ? 0xFF00FF88 : 0xFF666666;
            int tw = mc.field_1772.method_1727(label);

            graphics.method_25294(x - 3, y - 2, x + tw + 4, y + 10, 0x99000000);
            graphics.method_25303(mc.field_1772, label, x, y, col);
            return;
        }

        if (badgeTimer > 0 && badgeText != null) {
            // Alpha is badgeTimer×5 capped at 255, so the 60-tick badge stays opaque until the
            // timer drops to 51 and then fades: with 20 ticks left, alpha is 100.
            int a = Math.min(255, badgeTimer * 5);
            boolean on = "SPRINT ON".equals(badgeText);
            int colour = (a << 24) | (on ? 0x00FF88 : 0xAAAAAA);
            graphics.method_25303(mc.field_1772, badgeText, x, y, colour);
        }
    }
}
