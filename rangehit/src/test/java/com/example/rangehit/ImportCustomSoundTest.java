/*
 * Opens the settings over a parent screen, presses Import, and renders the screen after each
 * change to the sounds folder. Only a supported file that appeared after Import counts: old.wav
 * already existed and notes.txt is unsupported, so the screen stays. Once boom.ogg appears, the
 * next render selects it, switches the source to CUSTOM, saves the file and replaces the screen
 * with a rebuilt one. The rebuilt screen keeps the original parent.
 */
package com.example.rangehit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Files;

import com.google.gson.JsonObject;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;

/**
 * After Import, the first new supported file is chosen, saved and shown on a rebuilt screen.
 */
class ImportCustomSoundTest {
    @Test
    void theFirstNewSupportedFileIsChosenSavedAndShown() throws Exception {
        TestGame game = new TestGame();
        Files.writeString(TestGame.SOUNDS_DIR.resolve("old.wav"), "x");
        class_437 parent = new class_437(class_2561.method_43470("Game Menu"));
        game.client.method_1507(parent);
        ClothConfigScreen screen = game.pressO();

        TestGame.press(screen, "Import Custom Sounds");
        // A render before any new file arrives changes nothing.
        screen.method_25394(new class_332(), 0, 0, 0.0F);
        Files.writeString(TestGame.SOUNDS_DIR.resolve("notes.txt"), "x");
        screen.method_25394(new class_332(), 0, 0, 0.0F);
        assertSame(screen, game.client.field_1755);

        Files.writeString(TestGame.SOUNDS_DIR.resolve("boom.ogg"), "x");
        screen.method_25394(new class_332(), 0, 0, 0.0F);

        ClothConfigScreen rebuilt = (ClothConfigScreen) game.client.field_1755;
        assertNotSame(screen, rebuilt);
        assertEquals("boom", TestGame.row(rebuilt, "Custom Sounds").getValue().toString());
        assertEquals(RangeHitConfig.SoundSourceMode.CUSTOM, TestGame.row(rebuilt, "Sound Source").getValue());
        JsonObject saved = TestGame.savedConfig();
        assertEquals("CUSTOM", saved.get("soundSourceMode").getAsString());
        assertEquals("custom:boom.ogg", saved.get("selectedCustomSoundKey").getAsString());
        rebuilt.close();
        assertSame(parent, game.client.field_1755);
    }
}
