/*
 * Confirms that an attack is graded by the ticks since the jump: 7 gives PERFECT, 10 GOOD and 12
 * LATE, while 14 ticks with no attack gives MISSED.
 */
package com.jalbefen;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JumpResetTest {

    /** Jumps, attacks Bob this many ticks later and lands. */
    private static void jumpAndAttackAfter(int ticks) {
        Play.client.jump();
        Play.client.tick(ticks);
        Play.client.attack();
        // A player in the air cannot jump again and lands after ten ticks, so this lands the
        // player before the next jump.
        Play.client.tick(10);
    }

    @Test
    void anAttackAfterAJumpIsGradedByItsTick() throws Exception {
        Play.start(null);
        Play.client.player("Bob", 2, 64, 0);
        Play.client.look("Bob");
        Play.client.hold(true);

        jumpAndAttackAfter(7);
        assertTrue(Play.shows("PERFECT"));
        jumpAndAttackAfter(10);
        assertTrue(Play.shows("GOOD"));
        jumpAndAttackAfter(12);
        assertTrue(Play.shows("LATE"));

        Play.client.jump();
        Play.client.tick(14);
        assertTrue(Play.shows("MISSED"));
    }
}
