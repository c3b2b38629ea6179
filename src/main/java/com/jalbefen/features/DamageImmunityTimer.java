/*
 * Keeps a small insertion-ordered table of recently hit targets and draws each one twice: as a HUD
 * row and as a short line above the target in the world. Each record counts down a ten-tick window
 * and then a five-tick fade. onHit adds a record or restarts one. tick advances every record by
 * one step and removes it once the fade ends. render draws one row per record. afterEntities,
 * hooked by register, draws a line above each record's player when that player is found within 32
 * units. All of these read and write the one static targets map, and records leave the map only
 * through tick or eviction in onHit.
 */
package com.jalbefen.features;

import com.jalbefen.config.JalbeFenConfig;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_12249;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * Tracks the 10-tick DR window on hit targets.
 */
@Environment(EnvType.CLIENT)
public class DamageImmunityTimer {

    /**
     * onHit resets the countdown to this value and both fill fractions divide by it, so 5 ticks
     * remaining draws a half-width bar.
     */
    private static final int IMMUNITY_TICKS = 10;
    /**
     * With both phases, a record lives 15 tick calls after its last hit. The countdown goes from
     * 10 to 0 on the tenth call, which starts the fade, and the fade reaches 0 on the fifteenth
     * call, which removes the record.
     */
    private static final int FLASH_TICKS    = 5;

    /**
     * A positive ticksRemaining means the countdown phase. Otherwise a positive flashRemaining
     * means the fade phase. A record whose values are both zero is removed in the same tick call
     * that produces it.
     */
    private static class TargetRecord {
        final UUID uuid;
        int ticksRemaining;
        int flashRemaining;
        /**
         * Resolved once when the record is created and not refreshed on later hits, so it can stay
         * "???".
         */
        String name;

        TargetRecord(UUID uuid, String name) {
            this.uuid = uuid;
            this.name = name;
            this.ticksRemaining = IMMUNITY_TICKS;
            this.flashRemaining = 0;
        }
    }

    // Insertion-ordered, max size controlled by config
    private static final LinkedHashMap<UUID, TargetRecord> targets = new LinkedHashMap<>();

    /**
     * Fabric keeps every registered listener, so each extra call would draw the world bars one
     * more time per frame.
     */
    public static void register() {
        WorldRenderEvents.AFTER_ENTITIES.register(DamageImmunityTimer::afterEntities);
    }

    public static void onHit(UUID targetUUID) {
        JalbeFenConfig cfg = JalbeFenConfig.get();
        // Clamps the configured count to 1..8, so 0 becomes 1 and 12 becomes 8.
        int maxTargets = Math.max(1, Math.min(8, cfg.immunityMaxTargets));

        TargetRecord rec = targets.get(targetUUID);
        // A repeat hit restarts the countdown and cancels any fade. The target keeps its original
        // insertion position, so it can still be evicted as the oldest.
        if (rec != null) {
            rec.ticksRemaining = IMMUNITY_TICKS;
            rec.flashRemaining = 0;
        } else {
            // Evicts the first-inserted entry. With a cap of 3 and targets A, B and C, a hit on D
            // removes A.
            if (targets.size() >= maxTargets) {
                // Remove oldest (first entry)
                targets.remove(targets.entrySet().iterator().next().getKey());
            }
            String name = resolveTargetName(targetUUID);
            targets.put(targetUUID, new TargetRecord(targetUUID, name));
        }
    }

    /**
     * Scans the player list from field_1687 linearly for a matching method_5667. Returns "???"
     * when field_1687 is null or no player matches.
     */
    private static String resolveTargetName(UUID id) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return "???";
        for (class_1657 p : mc.field_1687.method_18456()) {
            if (p.method_5667().equals(id)) return p.method_5477().getString();
        }
        return "???";
    }

    /**
     * The iterator's own remove deletes finished records during the loop, which a direct map
     * removal would break with a ConcurrentModificationException.
     */
    public static void tick() {
        var it = targets.values().iterator();
        while (it.hasNext()) {
            TargetRecord rec = it.next();
            if (rec.ticksRemaining > 0) {
                rec.ticksRemaining--;
                if (rec.ticksRemaining == 0) {
                    rec.flashRemaining = FLASH_TICKS;
                }
            } else if (rec.flashRemaining > 0) {
                rec.flashRemaining--;
                if (rec.flashRemaining == 0) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Rows follow map order, oldest first, each barH + 8 pixels apart. A thickness of 2 puts rows
     * at y, y+10 and y+20. The bar width never drops below 20.
     */
    public static void render(class_332 graphics, float tickDelta) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        JalbeFenConfig cfg = JalbeFenConfig.get();
        int x    = cfg.immunityTimerX;
        int y    = cfg.immunityTimerY;
        int barW = Math.max(20, cfg.immunityBarWidth);
        int barH = Math.max(1, cfg.immunityBarThickness);
        int rowH = barH + 8;
        int row  = 0;

        for (TargetRecord rec : targets.values()) {
            int rowY = y + row * rowH;

            if (rec.ticksRemaining > 0) {
                float fill = rec.ticksRemaining / (float) IMMUNITY_TICKS;
                // With barW 60 and 7 ticks left, fill is 0.7 and the filled part is 42 pixels.
                int filledW = (int)(barW * fill);
                // Background
                graphics.method_25294(x, rowY, x + barW, rowY + barH, 0x44000000);
                // Fill
                int colour = 0xFFFF4444;
                graphics.method_25294(x, rowY, x + filledW, rowY + barH, colour);
                // Top highlight edge
                graphics.method_25294(x, rowY, x + filledW, rowY + 1, 0x44FFFFFF);

            } else if (rec.flashRemaining > 0) {
                float fraction = rec.flashRemaining / (float) FLASH_TICKS;
                // The fade alpha scales to at most 200: 5 ticks of fade gives 200 and 1 tick gives
                // 40. It is then placed in the top byte over a fixed green.
                int alpha = (int)(fraction * 200) & 0xFF;
                int colour = (alpha << 24) | 0x44FF44;
                graphics.method_25294(x, rowY, x + barW, rowY + barH, colour);
            }

            // The name sits 4 pixels right of the bar and is still drawn during the fade.
            if (cfg.immunityShowTargetName && rec.name != null) {
                graphics.method_25303(
                    mc.field_1772, rec.name,
                    x + barW + 4, rowY, 0xFFAAAAAA);
            }

            row++;
        }
    }

    /**
     * Draws nothing unless both config switches are on, or while field_1724 or field_1687 is null.
     */
    private static void afterEntities(WorldRenderContext ctx) {
        JalbeFenConfig cfg = JalbeFenConfig.get();
        if (!cfg.enableImmunityTimer ||
            !cfg.immunityShowWorldBars) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        // The target's coordinates are offset by cam below so the matrix stack works in
        // camera-relative space.
        class_243    cam = ctx.gameRenderer().method_19418().method_71156();
        class_4587 ps  = ctx.matrices();
        class_4597    buf = ctx.consumers();
        class_4588 vc  = buf.method_73477(class_12249.field_64042);

        for (TargetRecord rec : targets.values()) {
            // Each record repeats a search for its UUID in the region from
            // method_5829().method_1014(32.0). A target that is not found is skipped for this
            // frame but keeps ticking.
            List<class_1657> found = mc.field_1687.method_8390(
                class_1657.class,
                mc.field_1724.method_5829().method_1014(32.0),
                p -> p.method_5667().equals(rec.uuid));
            if (found.isEmpty()) continue;

            class_1657 target = found.get(0);
            double ex = target.method_23317() - cam.field_1352;
            // Places the bar 0.35 above the sum of method_23318 and method_17682.
            double ey = target.method_23318() + target.method_17682() + 0.35 - cam.field_1351;
            double ez = target.method_23321() - cam.field_1350;

            // Lay the bar as a flat horizontal strip using lines
            float bw = 0.6f;

            // The push/pop pair keeps each bar's translation from adding onto the next one.
            // Shifting by bw/2 centres the 0.6-long strip on the target, from ex-0.3 to ex+0.3.
            ps.method_22903();
            ps.method_22904(ex - bw/2, ey, ez);
            class_4587.class_4665 pose = ps.method_23760();

            if (rec.ticksRemaining > 0) {
                float fill = rec.ticksRemaining / (float) IMMUNITY_TICKS;
                float filledW = bw * fill;
                // Background
                line(vc, pose, 0,0,0, bw,0,0, 40,40,40,160);
                // Filled portion
                int r = 255;
                int g = 68;
                int b = 68;
                // The fill is raised 0.02 above the grey background so both stay visible. It grows
                // from the strip's left end.
                line(vc, pose, 0,0.02f,0, filledW,0.02f,0, r,g,b,255);
            } else if (rec.flashRemaining > 0) {
                // Unlike the HUD fade, this fade scales to 255, so a full fade starts opaque.
                int alpha = (int)((rec.flashRemaining / (float)FLASH_TICKS) * 255);
                line(vc, pose, 0,0,0, bw,0,0, 68,255,68,alpha);
            }

            ps.method_22909();
        }
    }

    /**
     * Emits one segment as two vertices that share the unit direction as their normal. A segment
     * from (0,0,0) to (0.6,0,0) has length 0.6 and normal (1,0,0).
     */
    private static void line(class_4588 vc, class_4587.class_4665 pose,
                              float x1,float y1,float z1,
                              float x2,float y2,float z2,
                              int r,int g,int b,int a) {
        float dx=x2-x1, dy=y2-y1, dz=z2-z1;
        float len=(float)Math.sqrt(dx*dx+dy*dy+dz*dz);
        // A zero-length segment would otherwise divide by zero and give NaN normals.
        if(len==0) len=1;
        vc.method_56824(pose,x1,y1,z1).method_1336(r,g,b,a).method_22914(dx/len,dy/len,dz/len).method_75298(1.5f);
        vc.method_56824(pose,x2,y2,z2).method_1336(r,g,b,a).method_22914(dx/len,dy/len,dz/len).method_75298(1.5f);
    }
}
