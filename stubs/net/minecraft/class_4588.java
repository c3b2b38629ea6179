// Stand-in for Minecraft's VertexConsumer (class_4588).
package net.minecraft;

public interface class_4588 {
    /** vertex */
    class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z);

    /** color */
    class_4588 method_1336(int red, int green, int blue, int alpha);

    /** normal */
    class_4588 method_22914(float x, float y, float z);

    /** lineWidth */
    class_4588 method_75298(float width);
}
