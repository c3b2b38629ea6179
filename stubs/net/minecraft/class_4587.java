// Stand-in for Minecraft's MatrixStack (class_4587) and its Entry (class_4665).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new class_4665(new Matrix4f())); }

    /** push */
    public void method_22903() { stack.push(new class_4665(new Matrix4f(stack.peek().pose))); }

    /** translate */
    public void method_22904(double x, double y, double z) { stack.peek().pose.translate((float) x, (float) y, (float) z); }

    /** pop */
    public void method_22909() { stack.pop(); }

    /** peek */
    public class_4665 method_23760() { return stack.peek(); }

    /** MatrixStack.Entry */
    public static final class class_4665 {
        /**
         * Only the pose is kept; Minecraft's Entry also carries a normal matrix.
         */
        final Matrix4f pose;

        class_4665(Matrix4f pose) { this.pose = pose; }
    }
}
