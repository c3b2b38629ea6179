// Stand-in for Minecraft's DrawContext (class_332): records what it draws, after the current matrix.
package net.minecraft;

import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final List<String> record;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    class_332(List<String> record) { this.record = record; }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int colour) {
        record.add("fill " + at(x1, y1) + " " + at(x2, y2) + " " + hex(colour));
    }

    /** fillGradient */
    public void method_25296(int x1, int y1, int x2, int y2, int top, int bottom) {
        record.add("gradient " + at(x1, y1) + " " + at(x2, y2) + " " + hex(top) + " " + hex(bottom));
    }

    /** drawCenteredTextWithShadow: x is the centre */
    public void method_25300(class_327 font, String text, int x, int y, int colour) {
        method_51433(font, text, x - font.method_1727(text) / 2, y, colour, true);
    }

    /** drawTextWithShadow */
    public void method_25303(class_327 font, String text, int x, int y, int colour) {
        method_51433(font, text, x, y, colour, true);
    }

    /** drawText */
    public void method_51433(class_327 font, String text, int x, int y, int colour, boolean shadow) {
        // The shadow flag is ignored and not recorded, while DrawContext draws a shadow when it is
        // true.
        record.add("text " + at(x, y) + " " + hex(colour) + " " + text);
    }

    /** getMatrices */
    public Matrix3x2fStack method_51448() { return matrices; }

    /** enableScissor */
    public void method_44379(int x1, int y1, int x2, int y2) {
        record.add("scissor " + at(x1, y1) + " " + at(x2, y2));
    }

    /** disableScissor */
    public void method_44380() { record.add("scissor off"); }

    private String at(int x, int y) {
        Vector2f p = matrices.transformPosition(x, y, new Vector2f());
        return Math.round(p.x) + " " + Math.round(p.y);
    }

    static String hex(int colour) { return String.format("#%08X", colour); }
}
