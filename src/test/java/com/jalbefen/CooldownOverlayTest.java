/*
 * Tests the attack cooldown indicator in each style. The default style draws a bar that fills and
 * then shows a green READY label, with one ping on the first ready frame. ARC charges a ring from
 * its top. TEXT shows a percentage that stays under the screen centre after a resize. Nothing is
 * drawn with an empty hand.
 */
package com.jalbefen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.jalbefen.config.JalbeFenConfig;

import org.junit.jupiter.api.Test;

class CooldownOverlayTest {

    /**
     * This is what the sound manager records: the sound id, then the pitch.
     */
    private static final String PING = "sound minecraft:entity.experience_orb.pickup 2.0";

    /** Attacks and draws the frame three ticks later, at 26% of the recalibrated charge. */
    private static List<String> threeTicksAfterAnAttack() {
        Play.client.attack();
        Play.client.tick(3);
        return Play.client.frame();
    }

    @Test
    void theBarFillsThenReadsReadyAndTheOtherStylesDrawTheirForms() throws Exception {
        Play.start("{\"cooldownSoundOnReady\": true}");
        Play.client.hold(true);

        List<String> charging = threeTicksAfterAnAttack();
        // Three ticks in, 26% of the 50 px bar is 13 px, from x 589 to 602; when full it reaches
        // 639.
        assertTrue(charging.contains("fill 589 368 602 371 #FFFF6600"), charging::toString);
        assertTrue(charging.contains("text 643 367 #88AAAAAA 26%"), charging::toString);

        Play.client.tick(9);
        List<String> ready = Play.client.frame();
        assertTrue(ready.contains("fill 589 368 639 371 #FF00FF88"), ready::toString);
        // The pattern leaves the alpha byte open and fixes only the green colour.
        assertTrue(ready.stream().anyMatch(l -> l.matches("text 599 358 #..00FF88 READY")), ready::toString);
        assertTrue(ready.contains(PING), ready::toString);
        assertFalse(Play.client.frame().contains(PING), "the ping plays on every ready frame");

        JalbeFenConfig.get().cooldownBarStyle = "ARC";
        List<String> arc = threeTicksAfterAnAttack();
        assertTrue(arc.contains("text 599 383 #FFAAAAAA 26%"), arc::toString);
        assertTrue(arc.contains("fill 608 370 609 371 #FFFF6600"), "the ring's top is charged");
        assertTrue(arc.contains("fill 608 404 609 405 #FF2A2A2A"), "the ring's bottom is not");

        JalbeFenConfig.get().cooldownBarStyle = "TEXT";
        assertTrue(threeTicksAfterAnAttack().contains("text 589 368 #FFFF6600 26%"));
        Play.client.method_22683().scaledWidth = 960;
        Play.client.method_22683().scaledHeight = 540;
        // The percentage keeps its offset of 51 left and 8 down from the centre: (640, 360) gives
        // (589, 368), and at 960 x 540, (480, 270) gives (429, 278).
        assertTrue(threeTicksAfterAnAttack().contains("text 429 278 #FFFF6600 26%"), "kept under the crosshair");

        Play.client.hold(false);
        assertFalse(threeTicksAfterAnAttack().stream().anyMatch(l -> l.contains("26%")), "drawn with an empty hand");
    }
}
