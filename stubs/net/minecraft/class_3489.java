// Stand-in for Minecraft's ItemTags (class_3489).
package net.minecraft;

public class class_3489 {
    /** SWORDS */
    public static final class_6862 field_42611 = new class_6862("minecraft:swords");
}
