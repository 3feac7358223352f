package net.minecraft;

/**
 * Stand-in for the game's Selectable: a widget that narration can select.
 */
public interface class_6379 {
}
