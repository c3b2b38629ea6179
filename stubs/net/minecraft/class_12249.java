// Stand-in for Minecraft's RenderLayers (class_12249).
package net.minecraft;

public class class_12249 {
    /** LINES */
    public static final class_1921 field_64042 = new class_1921();
}
