package net.minecraft;

/**
 * Stand-in for the game's Element: a widget that takes input.
 */
public interface class_364 {
}
