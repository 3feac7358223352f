package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/**
 * Stand-in for the game's DrawContext: one frame's GUI drawing. Instead of drawing, it keeps each
 * text with its colour, and its place and scale after the matrix stack.
 */
public class class_332 {
    public record DrawnText(String text, float x, float y, float scale, int color) {
    }

    public final List<DrawnText> drawn = new ArrayList<>();
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        drawn.add(new DrawnText(text, at.x, at.y, matrices.m00(), color));
    }
}
