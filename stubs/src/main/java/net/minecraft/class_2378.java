package net.minecraft;

/**
 * Stand-in for the game's Registry: looks an entry up by id.
 */
@FunctionalInterface
public interface class_2378<T> {
    T method_63535(class_2960 id);
}
