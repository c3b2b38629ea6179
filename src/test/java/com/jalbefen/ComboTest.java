/*
 * Verifies the combo counter. Hits on another player raise the HUD's HITS count. The count is
 * cleared by 60 idle ticks, by a swing that hits nothing, or when the local player takes damage.
 */
package com.jalbefen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ComboTest {

    /**
     * Runs one tick after each attack, so every hit falls on its own tick.
     */
    private static void hitBob() {
        Play.client.look("Bob");
        Play.client.attack();
        Play.client.tick(1);
    }

    @Test
    void hitsOnAPlayerCountAndResetOnTimeoutMissAndHurt() throws Exception {
        Play.start(null);
        Play.client.player("Bob", 2, 64, 0);
        Play.client.hold(true);

        hitBob();
        hitBob();
        hitBob();
        assertTrue(Play.shows("3 HITS"));

        Play.client.tick(60);
        assertFalse(Play.shows("3 HITS"), "the combo outlives its timeout");

        hitBob();
        assertTrue(Play.shows("1 HIT"));
        Play.client.look(null);
        Play.client.attack();
        Play.client.tick(1);
        assertFalse(Play.shows("1 HIT"), "a sword swing at nothing keeps the combo");

        hitBob();
        Play.client.health("me", 15);
        Play.client.tick(1);
        assertFalse(Play.shows("1 HIT"), "being hurt keeps the combo");
    }
}
