// Stand-in for Minecraft's Screen (class_437).
package net.minecraft;

/**
 * Input handlers return false and render draws nothing; Screen hands both to its child widgets.
 */
public abstract class class_437 {
    public int field_22789, field_22790;
    protected final class_327 field_22793;

    /**
     * Drops the title, which Screen keeps.
     */
    protected class_437(class_2561 title) { field_22793 = class_310.method_1551().field_1772; }

    /** init(width, height) */
    public void method_25423(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        method_25426();
    }

    /** init */
    protected void method_25426() {}

    /** renderBackground */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

    /** render */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}

    /** mouseClicked */
    public boolean method_25402(class_11909 click, boolean doubled) { return false; }

    /** mouseDragged */
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) { return false; }

    /** mouseReleased */
    public boolean method_25406(class_11909 click) { return false; }

    /** mouseScrolled */
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) { return false; }

    /** mouseMoved */
    public void method_16014(double mouseX, double mouseY) {}

    /** keyPressed */
    public boolean method_25404(class_11908 input) { return false; }

    /** close */
    public void method_25419() { class_310.method_1551().method_1507(null); }

    /** shouldPause */
    public boolean method_25421() { return true; }
}
