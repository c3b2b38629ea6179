// Stand-in for Minecraft's MinecraftClient (class_310), with plain-named host methods that Main and tests drive.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

import org.joml.Vector3f;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public class_239 field_1765;
    public final class_327 field_1772 = new class_327();

    /** What the game drew, played and rendered since the last frame. */
    public final List<String> record = new ArrayList<>();
    private final class_1144 soundManager = new class_1144(record);
    private final class_1041 window = new class_1041();
    private double mouseX, mouseY;

    /** getInstance */
    public static class_310 method_1551() { return INSTANCE; }

    /** getSoundManager */
    public class_1144 method_1483() { return soundManager; }

    /** getWindow */
    public class_1041 method_22683() { return window; }

    /** setScreen */
    public void method_1507(class_437 screen) {
        // Unlike Minecraft's setScreen, this stub does not call removed() on the screen it
        // replaces. A null here simply leaves no screen, while Minecraft may open another one in
        // its place, such as the title screen when no world is loaded.
        field_1755 = screen;
        if (screen != null) screen.method_25423(window.method_4486(), window.method_4502());
    }

    // ─── Host: the world and the player ───────────────────────────────────────

    public void join() {
        field_1687 = new class_638();
        field_1724 = new class_746("Player", 0, 64, 0);
        field_1687.players.add(field_1724);
    }

    public void player(String name, double x, double y, double z) {
        me();
        field_1687.players.add(new class_1657(name, x, y, z));
    }

    public void hold(boolean sword) {
        me().mainHand = sword ? new class_1799(class_3489.field_42611) : new class_1799();
    }

    /** Aims the crosshair at the named player, or at nothing for null. */
    public void look(String name) {
        field_1765 = name == null ? null : new class_3966(find(name));
    }

    public void forward(boolean on) { me().field_3913.forward = on; }

    public void attack() {
        class_746 me = me();
        if (ClientPreAttackCallback.EVENT.invoker().onClientPlayerPreAttack(this, me, 1)) return;
        if (field_1765 instanceof class_3966 hit) {
            AttackEntityCallback.EVENT.invoker().interact(me, field_1687, class_1268.field_5808, hit.method_17782(), hit);
        }
        me.ticksSinceAttack = 0;
    }

    public void jump() { me().jump(); }

    /** Sets a player's health as the server reports it; "me" is the local player. */
    public void health(String name, float amount) {
        (name.equals("me") ? me() : find(name)).health = amount;
    }

    public void tick(int times) {
        for (int i = 0; i < times; i++) {
            if (field_1724 != null) field_1724.tickTimers();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        }
    }

    private class_746 me() {
        if (field_1724 == null) throw new IllegalStateException("join a world first");
        return field_1724;
    }

    private class_1657 find(String name) {
        me();
        return field_1687.players.stream()
                .filter(p -> p.method_5477().getString().equals(name))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no player " + name));
    }

    // ─── Host: keyboard and mouse ─────────────────────────────────────────────

    /** To the open screen, else to the key bindings with that code, which take it on the tick that follows. */
    public void key(int code) {
        if (field_1755 != null) {
            field_1755.method_25404(new class_11908(code, 0, 0));
            return;
        }
        for (class_304 binding : class_304.registered) {
            if (binding.keyCode == code) binding.timesPressed++;
        }
        tick(1);
    }

    public void mouse(double x, double y) {
        mouseX = x;
        mouseY = y;
        if (field_1755 != null) field_1755.method_16014(x, y);
    }

    public void click(double x, double y) {
        mouse(x, y);
        if (field_1755 != null) field_1755.method_25402(leftClick(), false);
    }

    public void drag(double x, double y) {
        double dx = x - mouseX, dy = y - mouseY;
        mouseX = x;
        mouseY = y;
        if (field_1755 != null) field_1755.method_25403(leftClick(), dx, dy);
    }

    public void release(double x, double y) {
        mouse(x, y);
        if (field_1755 != null) field_1755.method_25406(leftClick());
    }

    public void scroll(double amount) {
        if (field_1755 != null) field_1755.method_25401(mouseX, mouseY, 0, amount);
    }

    private class_11909 leftClick() { return new class_11909(mouseX, mouseY, new class_11910(0, 0)); }

    // ─── Host: rendering ──────────────────────────────────────────────────────

    /** Renders the world, the HUD and the open screen; returns the record since the last frame and clears it. */
    public List<String> frame() {
        if (field_1687 != null) {
            class_757 renderer = new class_757(new class_4184(field_1724));
            class_4587 matrices = new class_4587();
            class_4588 lines = new class_4588() {
                private final Vector3f pos = new Vector3f();

                public class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z) {
                    pose.pose.transformPosition(x, y, z, pos);
                    return this;
                }

                public class_4588 method_1336(int red, int green, int blue, int alpha) {
                    record.add(String.format("vertex %.2f %.2f %.2f %s", pos.x, pos.y, pos.z,
                            class_332.hex(alpha << 24 | red << 16 | green << 8 | blue)));
                    return this;
                }

                // The normal and the line width are dropped, so only positions and colours reach
                // the record.
                public class_4588 method_22914(float x, float y, float z) { return this; }

                public class_4588 method_75298(float width) { return this; }
            };
            WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext() {
                public class_757 gameRenderer() { return renderer; }

                public class_4587 matrices() { return matrices; }

                public class_4597 consumers() { return layer -> lines; }
            });
        }
        class_332 context = new class_332(record);
        HudRenderCallback.EVENT.invoker().onHudRender(context, ignoreFreeze -> 0f);
        if (field_1755 != null) field_1755.method_25394(context, (int) mouseX, (int) mouseY, 0f);
        List<String> drawn = List.copyOf(record);
        record.clear();
        return drawn;
    }
}
