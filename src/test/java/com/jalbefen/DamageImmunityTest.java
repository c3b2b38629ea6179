/*
 * Exercises the damage-immunity bars. Hitting a player draws a red HUD bar with the target's name,
 * plus a matching bar in the world above the target. The bar shrinks, flashes green, then
 * disappears. Only the latest targets, up to immunityMaxTargets, are kept.
 */
package com.jalbefen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class DamageImmunityTest {

    private static void attack(String name) {
        Play.client.look(name);
        Play.client.attack();
    }

    @Test
    void aHitPlayersBarShrinksFlashesAndGoesAboveTheHudAndTheTarget() throws Exception {
        Play.start("{\"immunityMaxTargets\": 2, \"immunityShowTargetName\": true}");
        Play.client.player("Bob", 2, 64, 0);
        Play.client.player("Cy", 0, 64, 2);
        Play.client.player("Di", -2, 64, 0);

        attack("Bob");
        List<String> full = Play.client.frame();
        assertTrue(full.contains("fill 20 180 80 184 #FFFF4444"), full::toString);
        assertTrue(full.contains("text 84 180 #FFAAAAAA Bob"), full::toString);
        // 0.35 above Bob's head, seen from the local player's eye at y 65.62
        assertTrue(full.contains("vertex 1.70 0.53 0.00 #A0282828"), full::toString);
        assertTrue(full.contains("vertex 2.30 0.53 0.00 #A0282828"), full::toString);
        assertTrue(full.contains("vertex 2.30 0.55 0.00 #FFFF4444"), full::toString);

        // After 5 ticks the 60 px bar is half as wide, 30 px.
        Play.client.tick(5);
        assertTrue(Play.client.frame().contains("fill 20 180 50 184 #FFFF4444"));
        Play.client.tick(5);
        assertTrue(Play.client.frame().contains("fill 20 180 80 184 #C844FF44"), "the bar flashes green");
        Play.client.tick(5);
        assertFalse(Play.shows("Bob"), "the bar outlives its flash");

        attack("Bob");
        attack("Cy");
        attack("Di");
        List<String> texts = Play.texts();
        assertFalse(texts.contains("84 180 #FFAAAAAA Bob"), texts::toString);
        // With a limit of 2, Bob, the first of the three hit, is dropped, and the other two stack
        // 12 px apart.
        assertTrue(texts.contains("84 180 #FFAAAAAA Cy") && texts.contains("84 192 #FFAAAAAA Di"), texts::toString);
    }
}
