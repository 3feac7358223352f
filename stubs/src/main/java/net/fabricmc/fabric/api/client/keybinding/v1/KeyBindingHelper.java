package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

/**
 * Replacement for Fabric API's KeyBindingHelper.
 */
public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // Registering the same binding twice, or two with one translation key, just adds both
        // here; Fabric API throws in either case.
        class_304.addToControls(keyBinding);
        return keyBinding;
    }
}
