// Stand-in for Minecraft's KeyBinding (class_304): counts the presses of its key.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The bindings the host hands key presses to. */
    public static final List<class_304> registered = new ArrayList<>();

    final int keyCode;
    int timesPressed;

    public class_304(String translationKey, int keyCode, class_11900 category) {
        this.keyCode = keyCode;
    }

    /** wasPressed: takes one counted press */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** KeyBinding.Category */
    public record class_11900(String id) {
        /** MISC */
        public static final class_11900 field_62556 = new class_11900("minecraft:misc");
    }
}
