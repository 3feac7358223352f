/*
 * Runs the flow through TestGame: pressing O builds the screen, cycling the row changes only that
 * row's value, and the button plays through the client's sound manager, whose record is then
 * checked.
 */
package com.example.rangehit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.SelectionListEntry;
import net.minecraft.class_1109;
import org.junit.jupiter.api.Test;

/**
 * "Play Vanilla Sound" plays the selector's unsaved choice at the slider's volume and pitch 1.
 */
class TestSoundButtonTest {
    @Test
    void playVanillaSoundPlaysTheUnsavedChoice() throws Exception {
        TestGame game = new TestGame();
        RangeHitConfig.volume = 0.4F;
        ClothConfigScreen screen = game.pressO();
        TestGame.<SelectionListEntry<?>>row(screen, "Vanilla Sounds").cycle();

        TestGame.press(screen, "▶ Play Vanilla Sound");

        // This sound manager keeps each sound instead of playing it, so the list holds exactly
        // what the button played.
        List<class_1109> played = game.client.method_1483().played;
        assertEquals(1, played.size());
        assertEquals("minecraft:entity.arrow.hit_player", played.get(0).sound().id().toString());
        assertEquals(1.0F, played.get(0).pitch());
        assertEquals(0.4F, played.get(0).volume());
        // Save was never pressed, so the stored key must still be the old choice while the sound
        // came from the cycled one.
        assertEquals("builtin:PLING", RangeHitConfig.selectedVanillaSoundKey);
    }
}
