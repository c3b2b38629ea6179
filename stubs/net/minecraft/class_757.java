// Stand-in for Minecraft's GameRenderer (class_757).
package net.minecraft;

public class class_757 {
    private final class_4184 camera;

    class_757(class_4184 camera) { this.camera = camera; }

    /** getCamera */
    public class_4184 method_19418() { return camera; }
}
