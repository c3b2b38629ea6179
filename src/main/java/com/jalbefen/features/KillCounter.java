/*
 * Counts kills by sampling other players' health each tick. A kill is credited only when a
 * player's health falls from above zero to zero or below and onHitPlayer recorded a hit on them
 * within the last 60 ticks. Deaths change only through onLocalPlayerDied. render draws a badge in
 * the configured style plus timed "+1 KILL" and reset messages, and tick counts down the timers
 * for those messages.
 */
package com.jalbefen.features;

import com.jalbefen.config.JalbeFenConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Tracks kills and deaths.
 * Display style and colours driven by config.
 */
@Environment(EnvType.CLIENT)
public class KillCounter {

    private static int kills  = 0;
    private static int deaths = 0;

    /**
     * Both maps are keyed by player UUID. lastHitTick stores values of currentTick, which is this
     * class's own tick count rather than game time.
     */
    private static final Map<UUID, Long>  lastHitTick  = new HashMap<>();
    private static final Map<UUID, Float> prevHealth   = new HashMap<>();
    private static long currentTick = 0;
    private static final long HIT_WINDOW = 60;

    private static String  flashMsg   = null;
    private static int     flashTimer = 0;
    private static int     killFlashTimer = 0;

    public static void tick() {
        currentTick++;
        if (flashTimer     > 0) flashTimer--;
        if (killFlashTimer > 0) killFlashTimer--;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        UUID localId = mc.field_1724.method_5667();

        for (class_1657 p : mc.field_1687.method_18456()) {
            UUID id = p.method_5667();
            if (id.equals(localId)) continue;

            float curr = p.method_6032();
            Float prev = prevHealth.get(id);

            // Requiring a positive previous sample means a player first seen already dead, or
            // staying dead, is not counted. Example: previous health 4.0, current 0.0, last hit at
            // tick 100 and now tick 150 gives 50 ≤ 60, so a kill is credited.
            if (prev != null && prev > 0.0f && curr <= 0.0f) {
                if (lastHitTick.containsKey(id) &&
                        (currentTick - lastHitTick.get(id)) <= HIT_WINDOW) {
                    kills++;
                    killFlashTimer = 50;
                    lastHitTick.remove(id);
                }
            }

            prevHealth.put(id, curr);
        }

        // Drops health samples for players no longer listed, so a player who returns starts with
        // no previous sample.
        prevHealth.keySet().retainAll(
            mc.field_1687.method_18456().stream()
                .map(p -> p.method_5667())
                .toList());

        // Prunes hits older than HIT_WINDOW, using the same boundary as the kill check.
        lastHitTick.entrySet().removeIf(e -> (currentTick - e.getValue()) > HIT_WINDOW);
    }

    public static void onHitPlayer(UUID targetUUID) {
        lastHitTick.put(targetUUID, currentTick);
    }

    public static void onLocalPlayerDied() { deaths++; }

    public static void reset() {
        kills  = 0;
        deaths = 0;
        lastHitTick.clear();
        prevHealth.clear();
        flashMsg   = "Counters Reset";
        // Shown for 40 ticks. render's alpha of 8 per tick stays capped at 255 until 31 ticks
        // remain, then fades.
        flashTimer = 40;
    }

    public static void render(class_332 graphics, float tickDelta) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        JalbeFenConfig cfg = JalbeFenConfig.get();
        int x = cfg.killCounterX;
        int y = cfg.killCounterY;

        int textCol = JalbeFenConfig.parseColour(cfg.killTextColour);
        String badge = buildBadge(cfg);

        if (cfg.killShowBackground) {
            int tw = mc.field_1772.method_1727(badge) + 6;
            graphics.method_25294(x - 3, y - 2, x + tw, y + 10, 0x99000000);
        }
        graphics.method_25303(mc.field_1772, badge, x, y, textCol);

        // Kill flash
        if (killFlashTimer > 0 && cfg.killFlashOnKill) {
            float progress = killFlashTimer / 50.0f;
            int baseY = mc.method_22683().method_4502() / 2 - 30;
            // The text starts 30 pixels above the screen centre and rises 20 pixels over the 50
            // ticks. At half progress it is 10 pixels higher.
            int drawY = baseY - (int)((1.0f - progress) * 20);
            int alpha = Math.min(255, (int)(progress * 255));
            int flashBase = JalbeFenConfig.parseColour(cfg.killFlashColour) & 0x00FFFFFF;
            int col   = (alpha << 24) | flashBase;
            graphics.method_25300(mc.field_1772, "+1 KILL",
                mc.method_22683().method_4486() / 2, drawY, col);
        }

        // Reset flash
        if (flashTimer > 0 && flashMsg != null) {
            int alpha = Math.min(255, flashTimer * 8);
            int col   = (alpha << 24) | 0x00FFFF00;
            graphics.method_25300(mc.field_1772, flashMsg,
                mc.method_22683().method_4486() / 2,
                mc.method_22683().method_4502() / 2 - 20, col);
        }
    }

    private static String buildBadge(JalbeFenConfig cfg) {
        // With no deaths, KD equals kills. 7 kills and 2 deaths gives 3.50.
        float kd = deaths > 0 ? (float) kills / deaths : kills;
        // Any unrecognised style string falls through to the full K/D/KD form.
        return switch (cfg.killDisplayStyle) {
            case "COMPACT"    -> kills + "K / " + deaths + "D";
            case "KILLS_ONLY" -> kills + (kills == 1 ? " Kill" : " Kills");
            case "KD_ONLY"    -> String.format("KD: %.2f", kd);
            default           -> String.format("K: %d  D: %d  KD: %.2f", kills, deaths, kd);
        };
    }

    public static int getKills()  { return kills; }
    public static int getDeaths() { return deaths; }
}
