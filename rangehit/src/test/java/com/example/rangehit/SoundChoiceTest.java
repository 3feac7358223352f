/*
 * names cycles a selector until its value comes back to the first one, collecting each label, so
 * it relies on cycle wrapping around. With an empty folder, the test lists the 13 vanilla names
 * and the custom placeholder. After hit.wav is written, it chooses the CUSTOM source, Bell and
 * "hit", then saves. The HUD then shows the custom name, and the client hit goes through Java
 * Sound instead of the game's list. Server damage still plays the vanilla Bell. Switching back to
 * VANILLA makes the client play bell as well.
 */
package com.example.rangehit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.SelectionListEntry;
import net.minecraft.class_1282;
import org.junit.jupiter.api.Test;

/**
 * The sound source and the two selectors; the HUD and both hit sounds follow the saved choice.
 */
class SoundChoiceTest {
    private static List<String> names(SelectionListEntry<?> selector) {
        List<String> names = new ArrayList<>();
        Object first = selector.getValue();
        do {
            names.add(selector.getValue().toString());
            selector.cycle();
        } while (!selector.getValue().equals(first));
        return names;
    }

    @Test
    void theSavedChoiceDrivesTheHudAndTheHitSounds() throws Exception {
        TestGame game = new TestGame();
        ClothConfigScreen empty = game.pressO();
        assertEquals(List.of("Pling", "Arrow Hit", "Bell", "Chime", "Guitar", "Harp", "Snare", "Xylophone",
            "Iron Xylophone", "Cow Bell", "Didgeridoo", "Bit", "Banjo"), names(TestGame.row(empty, "Vanilla Sounds")));
        assertEquals(List.of("No Custom Sounds Imported"), names(TestGame.row(empty, "Custom Sounds")));
        empty.close();

        Files.write(TestGame.SOUNDS_DIR.resolve("hit.wav"), new byte[] {1, 2, 3});
        ClothConfigScreen screen = game.pressO();
        // One cycle moves the source from its default VANILLA to CUSTOM.
        TestGame.<SelectionListEntry<?>>row(screen, "Sound Source").cycle();
        SelectionListEntry<?> vanilla = TestGame.row(screen, "Vanilla Sounds");
        // Two cycles go Pling → Arrow Hit → Bell.
        vanilla.cycle();
        vanilla.cycle();
        SelectionListEntry<?> custom = TestGame.row(screen, "Custom Sounds");
        assertEquals("No Custom Sounds Imported", custom.getValue().toString(), "no custom sound chosen yet");
        custom.cycle();
        assertEquals("hit", custom.getValue().toString());
        assertTrue(screen.save());

        assertTrue(game.hudTexts().contains("Sound: hit"));
        game.hit(2.95);
        assertEquals(List.of(), game.client.method_1483().played, "a custom sound plays through Java Sound");
        game.target.setPosition(0.0, 0.0, 2.95);
        game.target.field_6235 = 0;
        // The server hook plays the vanilla selection even while the source is CUSTOM.
        game.target.damage(new class_1282(game.player), 1.0F);
        assertEquals("minecraft:block.note_block.bell", game.world.played.get(0).sound().id().toString());

        ClothConfigScreen back = game.pressO();
        TestGame.<SelectionListEntry<?>>row(back, "Sound Source").cycle();
        assertTrue(back.save());
        assertTrue(game.hudTexts().contains("Sound: Bell"));
        // Waits out the 350 ms guard left by the earlier perfect hit on the same target.
        Thread.sleep(360);
        game.hit(2.95);
        assertEquals("minecraft:block.note_block.bell", game.client.method_1483().played.get(0).sound().id().toString());
    }
}
