package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's SoundManager: it keeps each sound played instead of playing it.
 */
public class class_1144 {
    public final List<class_1109> played = new ArrayList<>();

    public void method_4873(class_1113 sound) {
        // Any other sound instance throws ClassCastException here, where the game's manager would
        // play it.
        played.add((class_1109) sound);
    }
}
