/*
 * Registers three key bindings and polls them at the end of every client tick. One opens the
 * config screen, one flips auto-sprint, saves the config and tells AutoSprint the new value, and
 * one resets KillCounter.
 */
package com.jalbefen.keybind;

import com.jalbefen.config.JalbeFenConfig;
import com.jalbefen.features.AutoSprint;
import com.jalbefen.features.KillCounter;
import com.jalbefen.gui.JalbeFenScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class KeybindManager {

    private static class_304 openConfig;
    private static class_304 toggleAutoSprint;
    private static class_304 resetCounters;

    // ─── Register ─────────────────────────────────────────────────────────────

    public static void register() {
        openConfig       = bind("key.sword_utils.open_config", 344);        // Right Shift
        toggleAutoSprint = bind("key.sword_utils.toggle_auto_sprint", 86);  // V
        resetCounters    = bind("key.sword_utils.reset_counters", 75);      // K

        ClientTickEvents.END_CLIENT_TICK.register(KeybindManager::tick);
    }

    private static class_304 bind(String translationKey, int keyCode) {
        return KeyBindingHelper.registerKeyBinding(
            new class_304(translationKey, keyCode, class_304.class_11900.field_62556));
    }

    // ─── Tick ─────────────────────────────────────────────────────────────────

    private static void tick(class_310 client) {
        // Each method_1436 call takes one counted press, so the loop handles every press since the
        // last tick. Two presses of the toggle key in one tick flip auto-sprint twice and leave it
        // unchanged.
        while (openConfig.method_1436()) {
            // The screen open at that moment is handed to the new screen.
            client.method_1507(new JalbeFenScreen(client.field_1755));
        }

        while (toggleAutoSprint.method_1436()) {
            JalbeFenConfig cfg = JalbeFenConfig.get();
            cfg.enableAutoSprint = !cfg.enableAutoSprint;
            // The flag is flipped on the object get() returns and saved before AutoSprint learns
            // of it.
            JalbeFenConfig.save();
            AutoSprint.onToggle(cfg.enableAutoSprint);
        }

        while (resetCounters.method_1436()) {
            KillCounter.reset();
        }
    }
}
