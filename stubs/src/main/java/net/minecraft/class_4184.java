package net.minecraft;

/**
 * Stand-in for the game's Camera: a position the game's part sets.
 */
public class class_4184 {
    public class_243 position = new class_243(0.0, 0.0, 0.0);

    public class_243 method_19326() {
        return position;
    }
}
