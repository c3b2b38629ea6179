// Stand-in for Minecraft's PlayerEntity (class_1657): health, main hand, attack cooldown and reach.
package net.minecraft;

public class class_1657 extends class_1297 {
    float health = 20f;
    class_1799 mainHand = new class_1799();
    /**
     * A full charge here always takes 12.5 ticks; Minecraft uses 20 divided by the attack speed,
     * which gives 12.5 only at 1.6.
     */
    int ticksSinceAttack;
    private int airTicks;
    private final class_1324 interactionRange = new class_1324(3.0);

    public class_1657(String name, double x, double y, double z) { super(name, x, y, z); }

    /** getHealth */
    public float method_6032() { return health; }

    /** getMainHandStack */
    public class_1799 method_6047() { return mainHand; }

    /** getAttackCooldownProgress */
    public float method_7261(float baseTime) { return Math.min(1f, (ticksSinceAttack + baseTime) / 12.5f); }

    /** getAttributeInstance */
    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attribute == class_5134.field_47759 ? interactionRange : null;
    }

    void jump() {
        if (!onGround) return;
        onGround = false;
        velocity = new class_243(0, 0.42, 0);
        airTicks = 10;
    }

    void tickTimers() {
        ticksSinceAttack++;
        if (!onGround && --airTicks == 0) {
            onGround = true;
            velocity = new class_243(0, 0, 0);
        }
    }
}
