package net.minecraft;

/**
 * Stand-in for the game's HitResult: where the crosshair meets something.
 */
public abstract class class_239 {
    private final class_243 position;

    protected class_239(class_243 position) {
        this.position = position;
    }

    public class_243 method_17784() {
        return position;
    }
}
