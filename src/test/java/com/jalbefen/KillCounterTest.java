/*
 * Verifies the kill and death counters. A player the local player hit who dies within 60 ticks
 * counts as a kill, and one dying later does not. The local player's own death counts as a death.
 */
package com.jalbefen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class KillCounterTest {

    private static void attackThenDie(String name, int ticksBetween) {
        Play.client.look(name);
        Play.client.attack();
        Play.client.tick(ticksBetween);
        Play.client.health(name, 0);
        Play.client.tick(1);
    }

    @Test
    void aHitPlayerDyingWithin60TicksIsAKillAndTheLocalPlayersDeathADeath() throws Exception {
        Play.start(null);
        Play.client.player("Bob", 2, 64, 0);
        Play.client.player("Cy", 0, 64, 2);

        // The death is seen 60 ticks after the attack: 59, plus the final tick.
        attackThenDie("Bob", 59);
        List<String> texts = Play.texts();
        assertTrue(texts.stream().anyMatch(t -> t.endsWith("+1 KILL")), texts::toString);
        // With no deaths the ratio equals the kill count, 1.00.
        assertTrue(texts.contains("20 100 #FFFFFFFF K: 1  D: 0  KD: 1.00"), texts::toString);

        attackThenDie("Cy", 61);
        assertFalse(Play.shows("K: 2  D: 0  KD: 2.00"), "a death 61 ticks after the hit counts");

        Play.client.health("me", 0);
        Play.client.tick(1);
        assertTrue(Play.shows("K: 1  D: 1  KD: 1.00"));
    }
}
