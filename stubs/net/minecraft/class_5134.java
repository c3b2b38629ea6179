// Stand-in for Minecraft's EntityAttributes (class_5134).
package net.minecraft;

public class class_5134 {
    /** ENTITY_INTERACTION_RANGE */
    public static final class_6880<class_1320> field_47759 = new class_6880<>() {};
}
