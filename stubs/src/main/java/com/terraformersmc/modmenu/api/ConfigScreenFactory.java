package com.terraformersmc.modmenu.api;

import net.minecraft.class_437;

/**
 * Replacement for Mod Menu's ConfigScreenFactory: makes a settings screen over Mod Menu's screen.
 */
@FunctionalInterface
public interface ConfigScreenFactory<S extends class_437> {
    S create(class_437 parent);
}
