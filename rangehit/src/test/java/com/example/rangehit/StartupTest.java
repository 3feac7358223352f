/*
 * Constructing a TestGame runs Main.launch as the loader would. Afterwards, the default config is
 * on disk, the sounds folder exists and each hook is registered. Each step below exercises exactly
 * one hook: attack plus tick, HUD, damage and the O key.
 */
package com.example.rangehit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import com.google.gson.JsonObject;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_1282;
import org.junit.jupiter.api.Test;

/**
 * The loader's start writes the default config, makes the sounds folder and joins every hook.
 */
class StartupTest {
    @Test
    void startWritesDefaultsAndJoinsEveryHook() throws Exception {
        TestGame game = new TestGame();

        JsonObject saved = TestGame.savedConfig();
        assertEquals(2.9F, saved.get("minDistance").getAsFloat());
        assertEquals("builtin:PLING", saved.get("selectedVanillaSoundKey").getAsString());
        assertTrue(Files.isDirectory(TestGame.SOUNDS_DIR));

        game.hit(2.95);
        assertEquals(1, game.client.method_1483().played.size(), "attack hook and tick handler");
        assertTrue(game.hudTexts().contains("Streak: 1"), "HUD hook");

        // Moves the feet 2.95 apart and clears field_6235 so that every damage-hook rule passes.
        game.target.setPosition(0.0, 0.0, 2.95);
        game.target.field_6235 = 0;
        game.target.damage(new class_1282(game.player), 1.0F);
        assertEquals(1, game.world.played.size(), "damage hook");

        assertInstanceOf(ClothConfigScreen.class, game.pressO(), "O key binding");
    }
}
