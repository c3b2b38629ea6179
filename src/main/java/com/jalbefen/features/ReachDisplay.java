/*
 * Each tick, stores the local player's attribute value from class_5134.field_47759. When
 * field_1765 is a class_3966 hit on another class_1657, it also stores that player's distance and
 * name. render prints the reach and, when a player is targeted, a distance line coloured by how it
 * compares with the reach, plus an optional bar. A distance of -1 and a null name mean no player
 * is targeted.
 */
package com.jalbefen.features;

import com.jalbefen.config.JalbeFenConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3489;
import net.minecraft.class_3966;
import net.minecraft.class_5134;

/**
 * Displays the local player's attack reach and the distance to a targeted player.
 * Config-driven: position, colours, decimal places, bar, sword-only.
 */
@Environment(EnvType.CLIENT)
public class ReachDisplay {

    private static double cachedReach     = 3.0;
    private static double targetDistance  = -1.0;
    private static String targetName      = null;

    public static void tick() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        class_1657 player = mc.field_1724;

        class_1324 attr = player.method_5996(class_5134.field_47759);
        // Falls back to 3.0 when the attribute is absent.
        cachedReach = (attr != null) ? attr.method_6194() : 3.0;

        class_239 hit = mc.field_1765;
        // Excludes the local player itself, and any non-player entity hit.
        if (hit instanceof class_3966 ehr &&
                ehr.method_17782() instanceof class_1657 tp &&
                !tp.equals(player)) {
            targetDistance = player.method_5739(tp);
            targetName     = tp.method_5477().getString();
        } else {
            targetDistance = -1.0;
            targetName     = null;
        }
    }

    public static void render(class_332 graphics, float tickDelta) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        JalbeFenConfig cfg = JalbeFenConfig.get();
        // When reachOnlySword is set, the whole display is hidden unless the held item matches
        // class_3489.field_42611.
        if (cfg.reachOnlySword &&
                !mc.field_1724.method_6047().method_31573(class_3489.field_42611)) return;

        int x = cfg.reachDisplayX;
        int y = cfg.reachDisplayY;
        // Decimal places are clamped to 1..2, so 0 gives "%.1f" and 3 gives "%.2f".
        String fmt = "%." + Math.max(1, Math.min(2, cfg.reachDecimalPlaces)) + "f";

        graphics.method_25303(mc.field_1772,
            String.format("Reach: " + fmt, cachedReach), x, y, 0xFFAAAAAA);

        if (targetDistance >= 0) {
            int col = targetColour(targetDistance, cachedReach, cfg);
            String distLine = String.format("Dist:  " + fmt, targetDistance);
            // Wraps the name in § formatting codes so it draws in a separate colour, then resets
            // the colour.
            if (targetName != null) distLine += "  \u00a78(" + targetName + ")\u00a7r";

            graphics.method_25303(mc.field_1772, distLine, x, y + 10, col);

            if (cfg.reachShowBar) {
                int barW = cfg.reachBarWidth;
                int barX = x;
                int barY = y + 22;
                // The fill is capped at a full bar. A distance of 2.4 with reach 3.0 fills 0.8 of
                // a 60-pixel bar, which is 48 pixels.
                float fill = (float) Math.min(targetDistance / cachedReach, 1.0);
                int filledW = (int)(barW * fill);

                graphics.method_25294(barX, barY, barX + barW, barY + 2, 0x44FFFFFF);
                if (filledW > 0) {
                    graphics.method_25294(barX, barY, barX + filledW, barY + 2, col);
                }
                // A one-pixel marker at the right end marks the reach limit.
                int markX = barX + barW - 1;
                graphics.method_25294(markX, barY - 1, markX + 1, barY + 3, 0x88FFFFFF);
            }
        }
    }

    /**
     * Sorts the distance into three bands. With reach 3.0, a distance of 2.9 is in, 3.2 is border
     * and 3.4 is out.
     */
    private static int targetColour(double dist, double reach, JalbeFenConfig cfg) {
        if (dist <= reach)        return JalbeFenConfig.parseColour(cfg.reachColourIn);
        if (dist <= reach + 0.3)  return JalbeFenConfig.parseColour(cfg.reachColourBorder);
        return JalbeFenConfig.parseColour(cfg.reachColourOut);
    }

    public static double getCachedReach()   { return cachedReach; }
    public static double getTargetDistance() { return targetDistance; }
}
