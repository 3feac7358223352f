package net.minecraft;

/**
 * Stand-in for the game's Screen: a titled screen that the game renders each frame while it is
 * open, and closes on Escape.
 */
public class class_437 {
    private final class_2561 title;

    public class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 getTitle() {
        return title;
    }

    /**
     * Empty here, while the game's Screen renders its drawable children.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public void close() {
        class_310.method_1551().method_1507(null);
    }
}
