// Stand-in for Minecraft's EntityAttributeInstance (class_1324).
package net.minecraft;

public class class_1324 {
    /**
     * getValue gives this base only; Minecraft's adds modifiers.
     */
    private final double value;

    public class_1324(double value) { this.value = value; }

    /** getValue */
    public double method_6194() { return value; }
}
