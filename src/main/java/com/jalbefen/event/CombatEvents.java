/*
 * Turns client callbacks into tracker updates. The pre-attack hook counts swings, the
 * attack-entity hook passes hits made by the local player on to the trackers, and the end-of-tick
 * hook watches the local player for jumps, damage and death. The tick hook keeps two static fields
 * from the previous tick, so it reacts to changes rather than to states.
 */
package com.jalbefen.event;

import com.jalbefen.features.AutoSprint;
import com.jalbefen.features.ComboTracker;
import com.jalbefen.features.DamageImmunityTimer;
import com.jalbefen.features.JumpResetTracker;
import com.jalbefen.features.KillCounter;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_746;

/**
 * Hands the local player's swings, hits, jumps, hurts and deaths to the trackers.
 */
@Environment(EnvType.CLIENT)
public class CombatEvents {

    /**
     * Starts true, so if the first observed tick finds the player airborne and moving upward, that
     * tick already counts as a jump.
     */
    private static boolean wasOnGround = true;
    /** NaN until the first tick, so that no comparison with it holds. */
    private static float   lastHealth  = Float.NaN;

    // ─── Register ─────────────────────────────────────────────────────────────

    public static void register() {
        // A call with clickCount 0 counts no swing, and returning false leaves the attack
        // uncancelled.
        ClientPreAttackCallback.EVENT.register((client, player, clickCount) -> {
            if (clickCount > 0) ComboTracker.onSwing();
            return false;
        });
        AttackEntityCallback.EVENT.register(CombatEvents::onAttackEntity);
        ClientTickEvents.END_CLIENT_TICK.register(CombatEvents::tick);
    }

    // ─── Attack hook ──────────────────────────────────────────────────────────

    private static class_1269 onAttackEntity(class_1657 player, class_1937 world, class_1268 hand,
                                             class_1297 entity, class_3966 hit) {
        // In single player the callback also fires for the server's copy of the player
        if (player != class_310.method_1551().field_1724) return class_1269.field_5811;

        AutoSprint.onAttack(player);
        JumpResetTracker.onAttack();
        ComboTracker.onAnyEntityHit();

        if (entity instanceof class_1657 target) {
            ComboTracker.onHitPlayer();
            KillCounter.onHitPlayer(target.method_5667());
            DamageImmunityTimer.onHit(target.method_5667());
        }
        // This is the same result as the early return, so this hook never changes how the attack
        // itself proceeds.
        return class_1269.field_5811;
    }

    // ─── Tick ─────────────────────────────────────────────────────────────────

    private static void tick(class_310 client) {
        class_746 player = client.field_1724;
        // While no player exists, both fields keep their last values, so the first tick after a
        // player reappears compares against the previous player's state.
        if (player == null) return;

        boolean onGround = player.method_24828();
        // Example: on the ground one tick, then airborne with upward velocity 0.42 the next, gives
        // one onJump. The tick after that has wasOnGround false, so it gives none. Walking off a
        // ledge has velocity at most 0 and counts nothing.
        if (wasOnGround && !onGround && player.method_18798().field_1351 > 0) {
            JumpResetTracker.onJump();
        }
        wasOnGround = onGround;

        float health = player.method_6032();
        if (health < lastHealth) ComboTracker.onLocalPlayerHurt();
        // Health 3.0 then 0.0 reports one death. Staying at 0.0 on later ticks fails lastHealth >
        // 0, so a death is reported once.
        if (lastHealth > 0 && health <= 0) KillCounter.onLocalPlayerDied();
        lastHealth = health;
    }
}
