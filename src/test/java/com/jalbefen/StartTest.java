/*
 * Starting with no config file writes one holding the defaults: HITS combo style, FULL kill style
 * and auto sprint on. The HUD then draws the full kill line from them.
 */
package com.jalbefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void withNoConfigFileStartWritesTheDefaultsAndTheHudUsesThem() throws Exception {
        Play.start(null);

        JsonObject saved = JsonParser.parseString(Files.readString(Play.CONFIG)).getAsJsonObject();
        assertEquals("HITS", saved.get("comboDisplayStyle").getAsString());
        assertEquals("FULL", saved.get("killDisplayStyle").getAsString());
        assertTrue(saved.get("enableAutoSprint").getAsBoolean());
        assertTrue(Play.texts().contains("20 100 #FFFFFFFF K: 0  D: 0  KD: 0.00"));
    }
}
