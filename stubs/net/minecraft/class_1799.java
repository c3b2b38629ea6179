// Stand-in for Minecraft's ItemStack (class_1799): a stack holds a set of tags.
package net.minecraft;

import java.util.Set;

public class class_1799 {
    private final Set<class_6862> tags;

    public class_1799(class_6862... tags) { this.tags = Set.of(tags); }

    /** isIn */
    public boolean method_31573(class_6862 tag) { return tags.contains(tag); }
}
