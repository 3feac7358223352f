package com.terraformersmc.modmenu.api;

/**
 * Replacement for Mod Menu's API: the "modmenu" entrypoint type.
 */
public interface ModMenuApi {
    /**
     * Mod Menu calls the factory when the user presses the mod's Configure button. A mod with no
     * settings screen gives null.
     */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
