// Stand-in for Minecraft's Entity (class_1297): a 0.6 x 1.8 body that can jump and sprint.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    private final String name;
    /**
     * Positions are final, so entities here never move and keep a 0.6 by 1.8 box; Minecraft's
     * entities move and size by pose.
     */
    final double x, y, z;
    private boolean sprinting;
    boolean onGround = true;
    class_243 velocity = new class_243(0, 0, 0);

    public class_1297(String name, double x, double y, double z) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getUuid */
    public UUID method_5667() { return uuid; }

    /** getName */
    public class_2561 method_5477() { return class_2561.method_43470(name); }

    /** getX / getY / getZ */
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }

    /** getHeight */
    public float method_17682() { return 1.8f; }

    /** distanceTo */
    public float method_5739(class_1297 other) {
        return (float) Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
    }

    /** getBoundingBox */
    public class_238 method_5829() { return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

    /** isSprinting / setSprinting */
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }

    /** isOnGround */
    public boolean method_24828() { return onGround; }

    /** getVelocity */
    public class_243 method_18798() { return velocity; }
}
