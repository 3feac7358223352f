package net.minecraft;

/**
 * Stand-in for the game's TextRenderer: every character is the same width.
 */
public class class_327 {
    public static final int CHAR_WIDTH = 6;

    public int method_1727(String text) {
        return text.length() * CHAR_WIDTH;
    }
}
