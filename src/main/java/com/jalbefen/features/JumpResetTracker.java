/*
 * Grades how many ticks after a jump an attack lands, keeps a capped history of the grades, and
 * draws the latest grade with a fade plus the history as dots. onJump starts the counter at 0 and
 * tick advances it. onAttack grades the attack when it falls inside the configured window and
 * stops the counting. tick records MISSED once the window passes with no graded attack, but only
 * while the held item matches class_3489.field_42611. A ticksSinceJump of -1 means no jump is
 * being timed.
 */
package com.jalbefen.features;

import com.jalbefen.config.JalbeFenConfig;

import java.util.ArrayDeque;
import java.util.Deque;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3489;

/**
 * Jump reset window tracker.
 * All timing thresholds, display, sound are config-driven.
 */
@Environment(EnvType.CLIENT)
public class JumpResetTracker {

    public enum Grade { NONE, PERFECT, GOOD, LATE, MISSED }

    private static int     ticksSinceJump   = -1;
    private static boolean attackedInWindow = false;
    private static Grade   lastGrade        = Grade.NONE;
    private static int     gradeDisplayTimer = 0;
    private static final Deque<Grade> gradeHistory = new ArrayDeque<>();

    public static void tick() {
        if (gradeDisplayTimer > 0) gradeDisplayTimer--;

        JalbeFenConfig cfg = JalbeFenConfig.get();

        // With jumpWindowEnd 6, the counter passes the window on the seventh tick after the jump.
        if (ticksSinceJump >= 0) {
            ticksSinceJump++;
            if (ticksSinceJump > cfg.jumpWindowEnd && !attackedInWindow) {
                class_310 mc = class_310.method_1551();
                if (mc.field_1724 != null
                        && mc.field_1724.method_6047().method_31573(class_3489.field_42611)) {
                    recordGrade(Grade.MISSED, cfg);
                }
                // Counting stops here even when no MISSED is recorded, for example when a
                // different item is held.
                ticksSinceJump = -1;
            }
        }
    }

    public static void onJump() {
        ticksSinceJump   = 0;
        attackedInWindow = false;
    }

    public static void onAttack() {
        JalbeFenConfig cfg = JalbeFenConfig.get();
        if (ticksSinceJump < 0) return;
        // Attacks outside the window return without stopping the count, so a later attack inside
        // the window can still be graded.
        if (ticksSinceJump < cfg.jumpWindowStart || ticksSinceJump > cfg.jumpWindowEnd) return;

        attackedInWindow = true;
        int t = ticksSinceJump;
        int goodMargin = 2;

        Grade grade;
        // With a window of 0..8 and perfect ticks 3..4, ticks 3-4 grade PERFECT, ticks 1-2 and 5-6
        // grade GOOD, and ticks 0, 7 and 8 grade LATE, so early attacks also fall into LATE.
        if (t >= cfg.jumpPerfectStart && t <= cfg.jumpPerfectEnd) {
            grade = Grade.PERFECT;
        } else if (t >= cfg.jumpPerfectStart - goodMargin && t <= cfg.jumpPerfectEnd + goodMargin) {
            grade = Grade.GOOD;
        } else {
            grade = Grade.LATE;
        }

        recordGrade(grade, cfg);
        ticksSinceJump = -1;
    }

    private static void recordGrade(Grade grade, JalbeFenConfig cfg) {
        lastGrade         = grade;
        // render's alpha is the timer times 10, capped at 255. The label stays opaque until 25
        // ticks remain and then fades over the last 25 ticks.
        gradeDisplayTimer = 28;

        // The history size is clamped to 5..50. The loop can trim several entries when the
        // configured size has shrunk.
        int maxSize = Math.max(5, Math.min(50, cfg.jumpHistorySize));
        gradeHistory.addLast(grade);
        while (gradeHistory.size() > maxSize) gradeHistory.removeFirst();

        if (grade == Grade.PERFECT && cfg.jumpSoundOnPerfect) {
            class_310 mc = class_310.method_1551();
            mc.method_1483().method_4873(
                class_1109.method_4758(class_3417.field_14627, 1.8f));
        }
    }

    public static void render(class_332 graphics, float tickDelta) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        JalbeFenConfig cfg = JalbeFenConfig.get();
        int x = cfg.jumpResetTrackerX;
        int y = cfg.jumpResetTrackerY;

        // Grade label with fade
        if (gradeDisplayTimer > 0 && lastGrade != Grade.NONE) {
            int alpha = Math.min(255, gradeDisplayTimer * 10);
            // The & binds tighter than |, so the grade colour's alpha byte is cleared before the
            // fade alpha is ORed in.
            int col   = gradeColour(lastGrade) & 0x00FFFFFF | (alpha << 24);
            graphics.method_25303(mc.field_1772, lastGrade.name(), x, y, col);
        }

        // History dots
        if (cfg.jumpShowDots && !gradeHistory.isEmpty()) {
            int dotSize = 4;
            int gap     = 2;
            int dotY    = y + 12;
            int dotX    = x;

            // Dots run oldest first from left to right at a 6-pixel pitch.
            for (Grade grade : gradeHistory) {
                int dotCol = gradeColour(grade);
                graphics.method_25294(dotX, dotY, dotX + dotSize, dotY + dotSize, dotCol);
                // thin top highlight
                graphics.method_25294(dotX, dotY, dotX + dotSize, dotY + 1, 0x44FFFFFF);
                dotX += dotSize + gap;
            }
        }
    }

    private static int gradeColour(Grade grade) {
        return switch (grade) {
            case PERFECT -> 0xFFFFD700;
            case GOOD    -> 0xFF33FF33;
            case LATE    -> 0xFFFFCC00;
            case MISSED  -> 0xFFFF3333;
            default      -> 0xFF888888;
        };
    }
}
