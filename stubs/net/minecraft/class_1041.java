// Stand-in for Minecraft's Window (class_1041): a scaled window, 1280 x 720 unless resized.
package net.minecraft;

public class class_1041 {
    /** The scaled size, as a resize or a GUI scale leaves it. */
    public int scaledWidth = 1280, scaledHeight = 720;

    /** getScaledWidth */
    public int method_4486() { return scaledWidth; }

    /** getScaledHeight */
    public int method_4502() { return scaledHeight; }
}
