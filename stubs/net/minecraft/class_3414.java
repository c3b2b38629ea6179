// Stand-in for Minecraft's SoundEvent (class_3414).
package net.minecraft;

public class class_3414 {
    final String id;

    public class_3414(String id) { this.id = id; }
}
