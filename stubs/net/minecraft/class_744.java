// Stand-in for Minecraft's Input (class_744).
package net.minecraft;

public class class_744 {
    boolean forward;

    /** hasForwardMovement */
    public boolean method_20622() { return forward; }
}
