/*
 * Tests the HUD editor. Dragging the reach box moves it, and Escape saves and returns to the
 * config screen. RESET ALL writes the default position back to the file, and SAVE & CLOSE saves
 * and returns as well.
 */
package com.jalbefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import com.google.gson.JsonParser;
import com.jalbefen.gui.HudEditScreen;
import com.jalbefen.gui.JalbeFenScreen;

import org.junit.jupiter.api.Test;

class HudEditorTest {

    private static void openEditor() {
        Play.client.key(344);
        Play.client.click(500, 500);
        assertInstanceOf(HudEditScreen.class, Play.client.field_1755);
    }

    /** Drags the reach display's box, at (20, 140) by default, so that it stands at (x, y). */
    private static void dragReachTo(int x, int y) {
        // Grabs the box 10 px right of and below its corner and lets go at the same offset from
        // the target, so the corner lands on (x, y); for (400, 300) the mouse ends at (410, 310).
        Play.client.click(30, 150);
        Play.client.drag(x + 10, y + 10);
        Play.client.release(x + 10, y + 10);
    }

    private static int savedReachX() throws Exception {
        // Reads the file each time, so the checks see what was saved rather than the live config.
        return JsonParser.parseString(Files.readString(Play.CONFIG)).getAsJsonObject().get("reachDisplayX").getAsInt();
    }

    @Test
    void draggingMovesAnElementAndResetSaveAndEscapeDoWhatTheySay() throws Exception {
        Play.start(null);

        openEditor();
        dragReachTo(400, 300);
        Play.client.key(256);
        assertInstanceOf(JalbeFenScreen.class, Play.client.field_1755);
        assertEquals(400, savedReachX());
        Play.client.key(256);
        assertNull(Play.client.field_1755);
        assertTrue(Play.texts().contains("400 300 #FFAAAAAA Reach: 3.00"));

        openEditor();
        Play.client.click(1100, 15); // RESET ALL
        assertEquals(20, savedReachX());
        dragReachTo(200, 200);
        Play.client.click(1200, 15); // SAVE & CLOSE
        assertInstanceOf(JalbeFenScreen.class, Play.client.field_1755);
        assertEquals(200, savedReachX());
    }
}
