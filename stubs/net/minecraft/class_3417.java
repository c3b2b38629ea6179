// Stand-in for Minecraft's SoundEvents (class_3417).
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14627 = new class_3414("minecraft:entity.experience_orb.pickup");
}
