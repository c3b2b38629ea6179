/*
 * Exercises the three key bindings. Right shift opens the config screen. V toggles auto sprint,
 * saving the change and showing SPRINT OFF or SPRINT ON. K resets the counters.
 */
package com.jalbefen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import com.jalbefen.config.JalbeFenConfig;
import com.jalbefen.gui.JalbeFenScreen;

import org.junit.jupiter.api.Test;

class KeysTest {

    @Test
    void rightShiftOpensTheConfigScreenVTogglesAutoSprintAndKResetsTheCounters() throws Exception {
        Play.start(null);

        Play.client.key(344);
        assertInstanceOf(JalbeFenScreen.class, Play.client.field_1755);
        var screen = Play.texts();
        assertTrue(screen.stream().anyMatch(t -> t.endsWith("SWORD UTILS")));
        // The HUD's reach line must be absent from the frame while the screen is open.
        assertFalse(screen.stream().anyMatch(t -> t.endsWith("Reach: 3.00")), "the HUD draws under the screen");
        Play.client.method_1507(null);

        // 86 is V; the 75 below is K.
        Play.client.key(86);
        assertFalse(JalbeFenConfig.get().enableAutoSprint);
        assertTrue(Files.readString(Play.CONFIG).contains("\"enableAutoSprint\": false"));
        assertTrue(Play.shows("SPRINT OFF"));
        Play.client.key(86);
        assertTrue(Play.shows("SPRINT ON"));

        Play.client.key(75);
        assertTrue(Play.shows("Counters Reset"));
    }
}
