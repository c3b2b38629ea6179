// Stand-in for Minecraft's SoundManager (class_1144): plays a sound into the client's record.
package net.minecraft;

import java.util.List;

public class class_1144 {
    private final List<String> record;

    class_1144(List<String> record) { this.record = record; }

    /** play */
    public class_1140.class_11518 method_4873(class_1113 sound) {
        record.add("sound " + sound);
        return class_1140.class_11518.STARTED;
    }
}
