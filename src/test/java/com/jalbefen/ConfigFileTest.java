/*
 * Confirms that values read from the config file reach the HUD, and that a colour which is not hex
 * gives white. It also confirms that a file which fails to parse leaves the defaults in use and
 * the file as it was.
 */
package com.jalbefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import com.jalbefen.config.JalbeFenConfig;

import org.junit.jupiter.api.Test;

class ConfigFileTest {

    @Test
    void theFilesValuesAreWhatTheHudUsesAndAColourThatIsNotHexIsWhite() throws Exception {
        Play.start("{\"killDisplayStyle\": \"COMPACT\", \"reachDisplayX\": 300, \"reachColourIn\": \"green\"}");
        Play.client.player("Bob", 2, 64, 0);
        Play.client.look("Bob");
        Play.client.tick(1);

        List<String> texts = Play.texts();
        // COMPACT style gives "0K / 0D" in place of the full "K: 0  D: 0  KD: 0.00" line.
        assertTrue(texts.contains("20 100 #FFFFFFFF 0K / 0D"), texts::toString);
        assertTrue(texts.contains("300 140 #FFAAAAAA Reach: 3.00"), texts::toString);
        // Bob is 2 blocks away, inside reach, which ReachDisplayTest draws in #FF33FF33; the
        // unparsable "green" gives #FFFFFFFF instead.
        assertTrue(texts.contains("300 150 #FFFFFFFF Dist:  2.00  \u00a78(Bob)\u00a7r"), texts::toString);

        // The missing comma between the two entries makes this JSON unparsable.
        String broken = "{\"killDisplayStyle\": \"COMPACT\" \"reachDisplayX\": 300}";
        Files.writeString(Play.CONFIG, broken);
        JalbeFenConfig.load();
        assertTrue(Play.shows("K: 0  D: 0  KD: 0.00"), "the defaults are used");
        assertEquals(broken, Files.readString(Play.CONFIG), "the file that could not be read is kept");
    }
}
