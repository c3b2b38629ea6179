/*
 * Hooks a callback into Fabric's HUD render event that draws each enabled feature overlay every
 * frame. It skips drawing until both client fields it checks are set, and while any screen other
 * than HudEditScreen is open. The order of the render calls is the draw order, so later overlays
 * paint over earlier ones.
 */
package com.jalbefen.hud;

import com.jalbefen.config.JalbeFenConfig;
import com.jalbefen.features.AttackCooldownOverlay;
import com.jalbefen.features.AutoSprint;
import com.jalbefen.features.ComboTracker;
import com.jalbefen.features.DamageImmunityTimer;
import com.jalbefen.features.JumpResetTracker;
import com.jalbefen.features.KillCounter;
import com.jalbefen.features.ReachDisplay;
import com.jalbefen.gui.HudEditScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class JalbeFenHud {

    /**
     * Must be called once during client setup; each extra call registers the callback again and
     * the overlays would draw more than once.
     */
    public static void register() {
        HudRenderCallback.EVENT.register(JalbeFenHud::onHudRender);
    }

    public static void onHudRender(class_332 graphics, class_9779 deltaTracker) {
        // The partial-tick value is read once and handed to every feature renderer.
        float tickDelta = deltaTracker.method_60637(false);
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        // Skip rendering while any screen other than the HUD editor is open
        if (mc.field_1755 != null && !(mc.field_1755 instanceof HudEditScreen)) return;

        JalbeFenConfig cfg = JalbeFenConfig.get();

        if (cfg.enableCooldownOverlay) AttackCooldownOverlay.render(graphics, tickDelta);
        if (cfg.enableComboTracker)    ComboTracker.render(graphics, tickDelta);
        if (cfg.enableKillCounter)     KillCounter.render(graphics, tickDelta);
        // No config flag is checked for AutoSprint here, so any enable check is left to its own
        // render method.
        AutoSprint.render(graphics, tickDelta);
        if (cfg.enableReachDisplay)    ReachDisplay.render(graphics, tickDelta);
        if (cfg.enableImmunityTimer)   DamageImmunityTimer.render(graphics, tickDelta);
        if (cfg.enableJumpResetTracker) JumpResetTracker.render(graphics, tickDelta);
    }
}
