/*
 * Tests the reach display. The distance to the player under the crosshair is green at 2.00, yellow
 * at 3.20 and red at 5.00, with a bar beneath it, and the decimal places follow the live config.
 */
package com.jalbefen;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.jalbefen.config.JalbeFenConfig;

import org.junit.jupiter.api.Test;

class ReachDisplayTest {

    private static List<String> lookingAt(String name) {
        Play.client.look(name);
        Play.client.tick(1);
        return Play.client.frame();
    }

    @Test
    void theDistanceToThePlayerUnderTheCrosshairIsColouredByReach() throws Exception {
        Play.start(null);
        Play.client.player("Bob", 2, 64, 0);
        Play.client.player("Cy", 0, 64, 3.2);
        Play.client.player("Di", -5, 64, 0);

        List<String> in = lookingAt("Bob");
        assertTrue(in.contains("text 20 140 #FFAAAAAA Reach: 3.00"), in::toString);
        assertTrue(in.contains("text 20 150 #FF33FF33 Dist:  2.00  \u00a78(Bob)\u00a7r"), in::toString);
        // The bar is 33 px at 2.00 and 50 px at 5.00: 33 is two thirds of 50, as 2.00 is two
        // thirds of the 3.00 reach.
        assertTrue(in.contains("fill 20 162 53 164 #FF33FF33"), in::toString);

        assertTrue(lookingAt("Cy").contains("text 20 150 #FFFFCC00 Dist:  3.20  \u00a78(Cy)\u00a7r"));

        List<String> out = lookingAt("Di");
        assertTrue(out.contains("text 20 150 #FFFF4444 Dist:  5.00  \u00a78(Di)\u00a7r"), out::toString);
        assertTrue(out.contains("fill 20 162 70 164 #FFFF4444"), out::toString);

        // This is changed in memory without saving, yet the next frame already uses it.
        JalbeFenConfig.get().reachDecimalPlaces = 1;
        List<String> oneDecimal = Play.texts();
        assertTrue(oneDecimal.contains("20 140 #FFAAAAAA Reach: 3.0"), oneDecimal::toString);
        assertTrue(oneDecimal.contains("20 150 #FFFF4444 Dist:  5.0  \u00a78(Di)\u00a7r"), oneDecimal::toString);
    }
}
