// Stand-in for Fabric API's KeyBindingHelper: the host then counts presses of the binding's key.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        class_304.registered.add(keyBinding);
        return keyBinding;
    }
}
