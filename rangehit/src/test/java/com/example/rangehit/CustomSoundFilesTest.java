/*
 * Writes files that are not real audio into the sounds folder, then checks the listing from
 * RangeHitSoundManager.getAvailableCustomSounds and the screen's play button. Only .wav, .ogg and
 * .mp3 files are listed, in any letter case; readme.txt and "x." are dropped. Display names drop
 * the extension, and a name that clashes regardless of case gets " (2)". Playing goes through Java
 * Sound rather than the game's sound list. The test captures System.err and polls up to 100 × 50
 * ms for the decoder's exception.
 */
package com.example.rangehit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.SelectionListEntry;
import org.junit.jupiter.api.Test;

/**
 * Custom files are listed by name with unique display names; one that Java Sound cannot
 * decode prints its error and plays nothing.
 */
class CustomSoundFilesTest {
    @Test
    void supportedFilesAreListedWithUniqueNamesAndAnUndecodableOnePrintsItsError() throws Exception {
        TestGame game = new TestGame();
        for (String name : List.of("Hit.wav", "hit.ogg", "b.MP3", "readme.txt", "x.")) {
            Files.writeString(TestGame.SOUNDS_DIR.resolve(name), "not a sound");
        }

        List<RangeHitSoundManager.SoundOption> sounds = RangeHitSoundManager.getAvailableCustomSounds();
        // Sorted by name ignoring case: b, then hit.ogg before Hit.wav. The second of the two
        // names that match regardless of case becomes "Hit (2)".
        assertEquals(List.of("b", "hit", "Hit (2)"), sounds.stream().map(RangeHitSoundManager.SoundOption::displayName).toList());
        assertEquals(List.of("custom:b.MP3", "custom:hit.ogg", "custom:Hit.wav"),
            sounds.stream().map(RangeHitSoundManager.SoundOption::key).toList());

        ClothConfigScreen screen = game.pressO();
        // One cycle moves the selector off its "No Custom Sounds Imported" start onto the first
        // listed file.
        TestGame.<SelectionListEntry<?>>row(screen, "Custom Sounds").cycle();
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // Autoflush sends each error write to the buffer at once, so the poll can see it.
        System.setErr(new PrintStream(errors, true));
        try {
            TestGame.press(screen, "▶ Play Custom Sound");
            for (int wait = 0; wait < 100 && !errors.toString().contains("UnsupportedAudioFileException"); wait++) {
                Thread.sleep(50);
            }
        } finally {
            // Put back in finally so a failure does not leave stderr redirected for later tests.
            System.setErr(stderr);
        }
        assertTrue(errors.toString().contains("javax.sound.sampled.UnsupportedAudioFileException"), errors.toString());
        // An undecodable file adds nothing to the game's played list.
        assertEquals(List.of(), game.client.method_1483().played);
    }
}
