// Stand-in for Minecraft's Window (class_1041): a 1280 x 720 scaled window.
package net.minecraft;

public class class_1041 {
    /** getScaledWidth */
    public int method_4486() { return 1280; }

    /** getScaledHeight */
    public int method_4502() { return 720; }
}
