/*
 * Drives the config screen with clicks, keys and a scroll at fixed coordinates in the 1280 x 720
 * window. It toggles and cycles rows, switches among the Combat, Visual and Analysis tabs, opens
 * the HUD editor and closes. Each change is checked in both the live config object and the saved
 * file, so a row must save as soon as it changes. The sword speed row also rewrites the jump
 * window, and a window that matches no preset reads Custom.
 */
package com.jalbefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import com.jalbefen.config.JalbeFenConfig;
import com.jalbefen.gui.HudEditScreen;
import com.jalbefen.gui.JalbeFenScreen;

import org.junit.jupiter.api.Test;

class ConfigScreenTest {

    @Test
    void rowsTabsScrollingAndButtonsDoWhatTheySay() throws Exception {
        Play.start(null);
        // Key 344, right shift, opens the screen; 256, Escape, backs out of it further down.
        Play.client.key(344);

        Play.client.click(600, 425); // "Sound on ready"
        assertTrue(JalbeFenConfig.get().cooldownSoundOnReady);
        assertTrue(Files.readString(Play.CONFIG).contains("\"cooldownSoundOnReady\": true"));

        Play.client.click(600, 330); // "Style"
        assertEquals("ARC", JalbeFenConfig.get().cooldownBarStyle);
        assertTrue(Play.texts().contains("805 328 #FF00CCEE ARC"));

        Play.client.click(640, 260); // the Visual tab
        List<String> visual = Play.texts();
        assertTrue(visual.stream().anyMatch(t -> t.endsWith("Reach Display")), visual::toString);
        assertFalse(visual.stream().anyMatch(t -> t.endsWith("Attack Cooldown")), visual::toString);

        Play.client.click(480, 260); // back to Combat
        Play.client.scroll(-1);
        List<String> scrolled = Play.texts();
        assertTrue(scrolled.contains("430 273 #FF4477BB ATTACK"), scrolled::toString);
        assertTrue(scrolled.contains("424 293 #FFDDDDFF Attack Cooldown"), scrolled::toString);

        Play.client.click(500, 500); // EDIT HUD POSITIONS
        assertInstanceOf(HudEditScreen.class, Play.client.field_1755);
        Play.client.key(256);
        assertInstanceOf(JalbeFenScreen.class, Play.client.field_1755);

        Play.client.click(750, 500); // DONE
        assertNull(Play.client.field_1755);
        // Reopened and then closed by Escape: with no editor open, Escape closes the screen
        // outright.
        Play.client.key(344);
        Play.client.key(256);
        assertNull(Play.client.field_1755);

        Play.client.key(344);
        Play.client.click(790, 260); // the Analysis tab
        for (String speed : new String[]{"3.6 spd", "4.0 spd", "3.6 spd"}) {
            Play.client.click(600, 330); // "Sword speed"
            assertTrue(Play.texts().contains("793 328 #FF00CCEE " + speed), speed);
            // The substring depends on the saved file's key order and two-space pretty-printed
            // layout; 3.6 writes end 14 and perfect 7 to 9, while 4.0 writes 13 and 6 to 8.
            assertTrue(Files.readString(Play.CONFIG).contains(speed.equals("3.6 spd")
                    ? "\"jumpWindowEnd\": 14,\n  \"jumpPerfectStart\": 7,\n  \"jumpPerfectEnd\": 9"
                    : "\"jumpWindowEnd\": 13,\n  \"jumpPerfectStart\": 6,\n  \"jumpPerfectEnd\": 8"), speed);
        }
        // Perfect 5 to 8 matches neither preset, so the row reads Custom, and the next click then
        // picks 4.0 spd.
        Files.writeString(Play.CONFIG, "{\"jumpPerfectStart\": 5, \"jumpPerfectEnd\": 8}");
        JalbeFenConfig.load();
        Play.client.key(256);
        Play.client.key(344);
        Play.client.click(790, 260);
        assertTrue(Play.shows("Custom"));
        Play.client.click(600, 330);
        assertTrue(Play.shows("4.0 spd"));
    }
}
