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
        Play.client.key(344);
        Play.client.key(256);
        assertNull(Play.client.field_1755);
    }
}
