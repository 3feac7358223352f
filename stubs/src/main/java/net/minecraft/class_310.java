package net.minecraft;

/**
 * Stand-in for the game's MinecraftClient: the one client, whose fields the game's part sets.
 */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_437 field_1755;
    public class_239 field_1765;
    public final class_315 field_1690 = new class_315();
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /**
     * Only stores the screen; the game's setScreen also removes the old screen and initialises the
     * new one.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_1144 method_1483() {
        return soundManager;
    }
}
