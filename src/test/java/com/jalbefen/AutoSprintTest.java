/*
 * Drives the local player with forward input and attacks, then checks the sprint flag each tick.
 * Sprinting starts only once forward is held. With autoSprintCancelOnLowCooldown on, an early
 * attack drops the sprint at once and through that attack's tick, and the sprint returns on the
 * tick after. An attack made once the cooldown is past 90% leaves the sprint on.
 */
package com.jalbefen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_746;

class AutoSprintTest {

    @Test
    void forwardInputSprintsAndAnAttackBelow90PercentCooldownStopsItForATick() throws Exception {
        Play.start("{\"autoSprintCancelOnLowCooldown\": true}");
        Play.client.player("Bob", 2, 64, 0);
        Play.client.look("Bob");
        class_746 me = Play.client.field_1724;

        Play.client.tick(1);
        assertFalse(me.method_5624(), "sprints without forward input");
        Play.client.forward(true);
        Play.client.tick(1);
        assertTrue(me.method_5624());

        Play.client.attack();
        assertFalse(me.method_5624());
        Play.client.tick(1);
        assertFalse(me.method_5624(), "sprints again in the attack's tick");
        Play.client.tick(1);
        assertTrue(me.method_5624());

        // Twelve ticks have now passed since the first attack.
        Play.client.tick(10);
        Play.client.attack();
        assertTrue(me.method_5624(), "an attack at 90% cooldown stops the sprint");
    }
}
