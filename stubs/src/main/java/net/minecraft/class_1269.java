package net.minecraft;

/**
 * Stand-in for the game's ActionResult: only PASS.
 */
public interface class_1269 {
    class_1269 field_5811 = new class_1269() {
    };
}
