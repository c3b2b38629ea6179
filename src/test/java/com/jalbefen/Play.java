package com.jalbefen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;

/** Starts the mod as the game does, in a world, and reads what the frames draw. */
final class Play {

    static final class_310 client = class_310.method_1551();
    static final Path CONFIG = Path.of("config", "sword_utils.json");

    /** Starts with this config file, or with none for null. */
    static void start(String configJson) throws IOException {
        // Deleting first makes each test start from the given JSON or, for null, from freshly
        // written defaults.
        Files.deleteIfExists(CONFIG);
        if (configJson != null) {
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, configJson);
        }
        new JalbeFenMod().onInitializeClient();
        client.join();
    }

    /** The text lines of the next frame, as "X Y #COLOUR STRING". */
    static List<String> texts() {
        // Each call draws a new frame; the 5 cut off is the "text " prefix.
        return client.frame().stream().filter(l -> l.startsWith("text ")).map(l -> l.substring(5)).toList();
    }

    /** Whether the next frame draws this string. */
    static boolean shows(String string) {
        // The leading space keeps "1 HIT" from matching a line ending "11 HIT".
        return texts().stream().anyMatch(t -> t.endsWith(" " + string));
    }
}
