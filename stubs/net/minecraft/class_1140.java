// Stand-in for Minecraft's SoundSystem (class_1140) and its play result.
package net.minecraft;

public class class_1140 {
    public enum class_11518 { STARTED, NOT_STARTED }
}
