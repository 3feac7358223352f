package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's World: it keeps each sound played in it instead of sending it to the
 * players near.
 */
public class class_1937 {
    public record PlayedSound(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
                              float volume, float pitch) {
    }

    public final List<PlayedSound> played = new ArrayList<>();

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) {
        played.add(new PlayedSound(except, x, y, z, sound, category, volume, pitch));
    }
}
