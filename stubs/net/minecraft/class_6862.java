// Stand-in for Minecraft's TagKey (class_6862).
package net.minecraft;

public class class_6862 {
    private final String id;

    public class_6862(String id) { this.id = id; }

    /**
     * Gives the bare id, unlike Minecraft's TagKey, which prints its registry too.
     */
    @Override
    public String toString() { return id; }
}
