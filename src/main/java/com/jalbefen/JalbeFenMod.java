/*
 * Boots the client-side features once at client start. The config is loaded first, so the
 * registration calls that follow and every tick can read it. Then the HUD, keybind, immunity and
 * combat hooks are registered, and an end-of-tick callback is added that drives each feature's
 * per-tick state.
 */
package com.jalbefen;

import com.jalbefen.config.JalbeFenConfig;
import com.jalbefen.event.CombatEvents;
import com.jalbefen.features.AttackCooldownOverlay;
import com.jalbefen.features.AutoSprint;
import com.jalbefen.features.ComboTracker;
import com.jalbefen.features.DamageImmunityTimer;
import com.jalbefen.features.JumpResetTracker;
import com.jalbefen.features.KillCounter;
import com.jalbefen.features.ReachDisplay;
import com.jalbefen.hud.JalbeFenHud;
import com.jalbefen.keybind.KeybindManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class JalbeFenMod implements ClientModInitializer {

    public static final String MOD_ID = "sword_utils";
    public static final Logger LOGGER = LoggerFactory.getLogger("JalbeFen");

    @Override
    public void onInitializeClient() {
        LOGGER.info("[JalbeFen] Initialising Sword Utils...");

        JalbeFenConfig.load();
        JalbeFenHud.register();
        KeybindManager.register();
        DamageImmunityTimer.register();
        CombatEvents.register();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Nothing below runs until a player exists; AutoSprint is handed that same player
            // object directly.
            if (client.field_1724 == null) return;

            JalbeFenConfig cfg = JalbeFenConfig.get();

            // The overlay's pulse counter and AutoSprint tick regardless of the toggles below;
            // AutoSprint reads its own enable flag and still counts down its badge while disabled.
            AttackCooldownOverlay.tick();

            if (cfg.enableComboTracker)     ComboTracker.tick();
            if (cfg.enableKillCounter)      KillCounter.tick();
            AutoSprint.tick(client.field_1724);
            if (cfg.enableReachDisplay)     ReachDisplay.tick();
            if (cfg.enableImmunityTimer)    DamageImmunityTimer.tick();
            if (cfg.enableJumpResetTracker) JumpResetTracker.tick();
        });

        LOGGER.info("[JalbeFen] Sword Utils ready.");
    }
}
