package net.minecraft;

/**
 * Stand-in for the game's SoundInstance.
 */
public interface class_1113 {
}
