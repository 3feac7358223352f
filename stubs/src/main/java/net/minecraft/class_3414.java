package net.minecraft;

/**
 * Stand-in for the game's SoundEvent: its id.
 */
public record class_3414(class_2960 id) {
}
