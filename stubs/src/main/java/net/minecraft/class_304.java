package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's KeyBinding: a named key that counts its presses until they are read.
 */
public class class_304 {
    private static final List<class_304> CONTROLS = new ArrayList<>();

    public final String translationKey;
    public final int keyCode;
    public final String category;
    private int timesPressed;

    public class_304(String translationKey, int keyCode, String category) {
        this.translationKey = translationKey;
        this.keyCode = keyCode;
        this.category = category;
    }

    /**
     * Adds the binding to the game's controls, so that pressing its key reaches it.
     */
    public static void addToControls(class_304 binding) {
        CONTROLS.add(binding);
    }

    /**
     * The user presses a key: each binding with that key gets one more press.
     */
    public static void pressKey(int keyCode) {
        CONTROLS.stream().filter(binding -> binding.keyCode == keyCode).forEach(binding -> binding.timesPressed++);
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
