// Stand-in for Minecraft's Camera (class_4184): at the eye of the entity it follows.
package net.minecraft;

public class class_4184 {
    private final class_1297 focused;

    class_4184(class_1297 focused) { this.focused = focused; }

    /** getCameraPos */
    public class_243 method_71156() { return new class_243(focused.x, focused.y + 1.62, focused.z); }
}
