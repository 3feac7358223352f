package net.minecraft;

/**
 * Stand-in for the game's Hand.
 */
public enum class_1268 {
    /**
     * Only the main hand; the game's Hand also has the off hand.
     */
    field_5808
}
