package net.minecraft;

/**
 * Stand-in for the game's Text: a literal string.
 */
@FunctionalInterface
public interface class_2561 {
    String getString();

    static class_2561 method_43473() {
        return () -> "";
    }

    static class_2561 method_43470(String text) {
        return () -> text;
    }
}
