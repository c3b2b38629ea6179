// Stand-in for Minecraft's client start (net.minecraft.client.main.Main): loads the mods, then reads one command a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;

/**
 * Ignores its arguments, unlike Minecraft's Main, which parses launch options and opens the game;
 * instead it runs each fabric.mod.json client entrypoint and then reads commands from standard
 * input.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                var entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                // Only plain-string entries under client are run; Fabric Loader also accepts
                // object entries and other entrypoint keys.
                for (JsonElement entry : entrypoints.getAsJsonArray("client")) {
                    ((ClientModInitializer) Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance())
                            .onInitializeClient();
                }
            }
        }

        class_310 client = class_310.method_1551();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) continue;
            try {
                run(client, words);
            } catch (IndexOutOfBoundsException e) {
                System.out.println(words[0] + ": missing argument");
            } catch (RuntimeException e) {
                System.out.println(words[0] + ": " + e.getMessage());
            }
        }
    }

    private static void run(class_310 client, String[] w) {
        switch (w[0]) {
            case "join" -> client.join();
            case "player" -> client.player(w[1], number(w[2]), number(w[3]), number(w[4]));
            case "hold" -> client.hold(choice(w[1], "sword", "nothing"));
            case "look" -> client.look(w[1].equals("nothing") ? null : w[1]);
            case "forward" -> client.forward(choice(w[1], "on", "off"));
            case "attack" -> client.attack();
            case "jump" -> client.jump();
            case "health" -> client.health(w[1], (float) number(w[2]));
            case "key" -> client.key(Integer.parseInt(w[1]));
            case "mouse" -> client.mouse(number(w[1]), number(w[2]));
            case "click" -> client.click(number(w[1]), number(w[2]));
            case "drag" -> client.drag(number(w[1]), number(w[2]));
            case "release" -> client.release(number(w[1]), number(w[2]));
            case "scroll" -> client.scroll(number(w[1]));
            case "window" -> {
                client.method_22683().scaledWidth = Integer.parseInt(w[1]);
                client.method_22683().scaledHeight = Integer.parseInt(w[2]);
            }
            case "tick" -> client.tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
            case "frame" -> client.frame().forEach(System.out::println);
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    private static double number(String word) { return Double.parseDouble(word); }

    private static boolean choice(String word, String yes, String no) {
        if (!word.equals(yes) && !word.equals(no)) throw new IllegalArgumentException("say " + yes + " or " + no);
        return word.equals(yes);
    }
}
