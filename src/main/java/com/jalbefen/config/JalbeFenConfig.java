/*
 * Holds every user setting as public fields on one shared instance, which features read through
 * get(). load() replaces that instance from a pretty-printed JSON file in the loader's config
 * directory, or writes the defaults when the file is absent or empty; save() writes the current
 * instance back. Colour settings stay as hex strings and are turned into packed ARGB ints by
 * parseColour when drawn.
 */
package com.jalbefen.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All configuration is stored in a single JSON file at:
 *   .minecraft/config/sword_utils.json
 */
@Environment(EnvType.CLIENT)
public class JalbeFenConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger("JalbeFen/Config");
    /**
     * Gson skips static fields by default, so only the instance fields below appear in the JSON
     * file.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("sword_utils.json");

    /**
     * Starts as defaults so get() never returns null even before load() runs; load() swaps in a
     * new object rather than changing this one, so callers call get() each time instead of keeping
     * the reference.
     */
    private static JalbeFenConfig INSTANCE = new JalbeFenConfig();

    // ═══════════════════════════════════════════════════════════════════════════
    //  Feature enable/disable toggles
    // ═══════════════════════════════════════════════════════════════════════════
    public boolean enableCooldownOverlay    = true;
    public boolean enableComboTracker       = true;
    public boolean enableKillCounter        = true;
    public boolean enableAutoSprint         = true;
    public boolean enableReachDisplay       = true;
    public boolean enableImmunityTimer      = true;
    public boolean enableJumpResetTracker   = true;

    // ═══════════════════════════════════════════════════════════════════════════
    //  Per-feature HUD screen positions (pixels from top-left of screen)
    // ═══════════════════════════════════════════════════════════════════════════
    public int comboTrackerX = 20,            comboTrackerY = 60;
    /**
     * Each of these X/Y pairs is the top-left pixel of one feature's HUD element; the cooldown
     * overlay has no pair because it is placed relative to the screen centre.
     */
    public int killCounterX  = 20,            killCounterY  = 100;
    public int autoSprintBadgeX = 20,         autoSprintBadgeY = 120;
    public int reachDisplayX = 20,            reachDisplayY = 140;
    public int immunityTimerX = 20,           immunityTimerY = 180;
    public int jumpResetTrackerX = 20,        jumpResetTrackerY = 220;

    // ═══════════════════════════════════════════════════════════════════════════
    //  Attack Cooldown Overlay
    // ═══════════════════════════════════════════════════════════════════════════
    /** Layout style: BAR | ARC | TEXT */
    public String cooldownBarStyle      = "BAR";
    /** Width of the progress bar in the BAR style, in pixels */
    public int    cooldownBarWidth      = 50;
    /** Thickness of the progress bar in pixels */
    public int    cooldownBarThickness  = 3;
    /**
     * While charging, the percentage is drawn beside the BAR and inside the ARC only when this is
     * true; the TEXT layout always shows it.
     */
    public boolean cooldownShowPercent  = true;
    public boolean cooldownShowNotch    = true;
    /**
     * When true, the overlay hides unless the main-hand item carries the tag checked in
     * AttackCooldownOverlay.render.
     */
    public boolean cooldownOnlySwords   = true;
    public boolean cooldownSoundOnReady = false;
    /** Colour used when the weapon is fully charged (hex "#AARRGGBB") */
    public String cooldownReadyColour   = "#FF00FF88";

    // ═══════════════════════════════════════════════════════════════════════════
    //  Combo / Hits Tracker
    // ═══════════════════════════════════════════════════════════════════════════
    public int    comboTimeoutTicks    = 60;   // 3 seconds
    /**
     * Miss resets only apply while a sword-tagged item is held and a combo is running.
     */
    public boolean comboResetOnMiss    = true;
    public boolean comboResetOnDamage  = true;
    /** Display style: HITS | NUMBER | COMPACT */
    public String comboDisplayStyle    = "HITS";
    public boolean comboShowBackground = true;
    /**
     * A count of at least comboHighThreshold uses the high colour, else at least comboMidThreshold
     * the mid colour, else the low one: with 5 and 10, 4 hits is low, 7 mid and 12 high.
     */
    public int    comboMidThreshold    = 5;
    public int    comboHighThreshold   = 10;
    /** Hex colour strings parsed at render time */
    public String comboColourLow       = "#FFFFFFFF";
    public String comboColourMid       = "#FFFFD700";
    public String comboColourHigh      = "#FFFF3333";

    // ═══════════════════════════════════════════════════════════════════════════
    //  Session Kill Counter
    // ═══════════════════════════════════════════════════════════════════════════
    public String killDisplayStyle      = "FULL";
    public boolean killFlashOnKill      = true;
    public String killFlashColour       = "#FFFFFF00";
    public boolean killShowBackground   = false;
    public String killTextColour        = "#FFFFFFFF";

    // ═══════════════════════════════════════════════════════════════════════════
    //  Smart Toggle Auto-Sprint
    // ═══════════════════════════════════════════════════════════════════════════
    public boolean autoSprintCancelOnLowCooldown = false;
    public boolean autoSprintAlwaysShow          = false;
    public boolean autoSprintOnlyWithSword       = false;

    // ═══════════════════════════════════════════════════════════════════════════
    //  Hit-Distance Reach Display
    // ═══════════════════════════════════════════════════════════════════════════
    public boolean reachOnlySword    = false;
    public boolean reachShowBar      = true;
    /** Width of the mini reach bar in pixels */
    public int     reachBarWidth     = 50;
    public int     reachDecimalPlaces = 2;
    public String  reachColourIn     = "#FF33FF33";
    public String  reachColourBorder = "#FFFFCC00";
    public String  reachColourOut    = "#FFFF4444";

    // ═══════════════════════════════════════════════════════════════════════════
    //  Damage Immunity Indicator
    // ═══════════════════════════════════════════════════════════════════════════
    public boolean immunityShowWorldBars  = true;
    /** Width of the HUD immunity bars, in pixels */
    public int     immunityBarWidth       = 60;
    public int     immunityBarThickness   = 4;
    public int     immunityMaxTargets     = 5;
    public boolean immunityShowTargetName = false;

    // ═══════════════════════════════════════════════════════════════════════════
    //  Jump Reset Tracker
    // ═══════════════════════════════════════════════════════════════════════════
    public int     jumpWindowStart     = 4;
    public int     jumpWindowEnd       = 13;
    public int     jumpPerfectStart    = 6;
    public int     jumpPerfectEnd      = 8;
    public int     jumpHistorySize     = 20;
    public boolean jumpShowDots        = true;
    public boolean jumpSoundOnPerfect  = false;

    // ═══════════════════════════════════════════════════════════════════════════
    //  Accessor
    // ═══════════════════════════════════════════════════════════════════════════

    public static JalbeFenConfig get() {
        return INSTANCE;
    }

    // ═══════════════════════════════════════════════════════════════════════════
    //  I/O
    // ═══════════════════════════════════════════════════════════════════════════

    public static void load() {
        // A missing file falls through to writing defaults; an existing one is parsed into a fresh
        // object whose absent keys keep their field initialiser values, because Gson builds it
        // through the no-argument constructor.
        if (Files.exists(CONFIG_PATH)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                JalbeFenConfig loaded = GSON.fromJson(reader, JalbeFenConfig.class);
                // Gson returns null for an empty file; that case also falls through, and the file
                // is overwritten with defaults.
                if (loaded != null) {
                    INSTANCE = loaded;
                    LOGGER.info("[JalbeFen] Config loaded from {}", CONFIG_PATH);
                    return;
                }
            } catch (IOException | JsonParseException e) {
                LOGGER.error("[JalbeFen] Failed to read config; using defaults.", e);
                INSTANCE = new JalbeFenConfig();
                return;
            }
        }
        INSTANCE = new JalbeFenConfig();
        save();
        LOGGER.info("[JalbeFen] Config created with defaults at {}", CONFIG_PATH);
    }

    public static void save() {
        try {
            // Creates the config directory if needed so the first save on a fresh install can open
            // the file; any I/O error is logged and the in-memory settings are kept.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(INSTANCE, writer);
            }
        } catch (IOException e) {
            LOGGER.error("[JalbeFen] Failed to save config.", e);
        }
    }

    /** Converts a hex colour string ("#AARRGGBB" or "AARRGGBB") to a packed int. */
    public static int parseColour(String hex) {
        try {
            // Example: "#FF00FF88" loses its '#' and parses as the long 0xFF00FF88, and the int
            // cast keeps the same 32 bits, giving a negative int whose top byte is alpha. Parsing
            // as a long is needed because values with alpha above 7F would overflow
            // Integer.parseInt.
            String s = hex.startsWith("#") ? hex.substring(1) : hex;
            // Only the low 32 bits survive the cast, so a six-digit "RRGGBB" string yields an
            // alpha byte of 0.
            return (int) Long.parseLong(s, 16);
        } catch (NumberFormatException e) {
            return 0xFFFFFFFF;
        }
    }
}
