/*
 * Writes JSON into the config file and calls RangeHitConfig.load, or sets the static fields and
 * calls save, then checks the clamps and the sound-key rules. start builds a TestGame once; its
 * constructor wipes config/ and starts the mod. Fields stay static across tests. Keys the JSON
 * leaves out keep whatever is already in memory, so each assertion depends on what earlier loads
 * in the same test set.
 */
package com.example.rangehit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import com.google.gson.JsonObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The rules of RangeHitConfig.load and save.
 */
class ConfigFileTest {
    @BeforeAll
    static void start() throws Exception {
        new TestGame();
    }

    /**
     * Overwrites the whole file each time, so only the keys given here are present.
     */
    private static void load(String json) throws Exception {
        Files.writeString(TestGame.CONFIG_FILE, json);
        RangeHitConfig.load();
    }

    @Test
    void loadClampsDistancesScalesAndOffsetsAndAbsentKeysKeepTheirDefaults() throws Exception {
        // Expected results: a min of 5.0 above a max of 2.5 is pulled down to 2.5, hudScale 2.0 is
        // capped at 1.5, hudTitleScale 0.1 is raised to 0.5, and offsets of ±1000 are held to
        // ±400. volume and showCredits are absent and keep their defaults.
        load("{\"minDistance\": 5.0, \"maxDistance\": 2.5, \"hudScale\": 2.0, \"hudTitleScale\": 0.1,"
            + " \"hudOffsetX\": 1000, \"aimDistanceOffsetY\": -1000}");
        assertEquals(2.5F, RangeHitConfig.minDistance);
        assertEquals(2.5F, RangeHitConfig.maxDistance);
        assertEquals(1.5F, RangeHitConfig.hudScale);
        assertEquals(0.5F, RangeHitConfig.hudTitleScale);
        assertEquals(400, RangeHitConfig.hudOffsetX);
        assertEquals(-400, RangeHitConfig.aimDistanceOffsetY);
        assertEquals(1.0F, RangeHitConfig.volume);
        assertTrue(RangeHitConfig.showCredits);

        // Distances are held to 0.0 - 3.0: a min of -1.0 becomes 0.0 and a max of 4.2 becomes 3.0.
        load("{\"minDistance\": -1.0, \"maxDistance\": 4.2}");
        assertEquals(0.0F, RangeHitConfig.minDistance);
        assertEquals(3.0F, RangeHitConfig.maxDistance);
    }

    @Test
    void saveClampsWhatMemoryHolds() throws Exception {
        // save applies the same rules to memory: a min of 3.5 over a max of 2.0 is written as 2.0,
        // and a sound scale of 9.0 as 1.5. The vanilla key is written three ways: unprefixed as
        // "sound", as the combined key, and as its own field.
        RangeHitConfig.minDistance = 3.5F;
        RangeHitConfig.maxDistance = 2.0F;
        RangeHitConfig.hudSoundScale = 9.0F;
        RangeHitConfig.selectedVanillaSoundKey = "builtin:BELL";
        RangeHitConfig.save();
        JsonObject saved = TestGame.savedConfig();
        assertEquals(2.0F, saved.get("minDistance").getAsFloat());
        assertEquals(1.5F, saved.get("hudSoundScale").getAsFloat());
        assertEquals("BELL", saved.get("sound").getAsString());
        assertEquals("builtin:BELL", saved.get("selectedSoundKey").getAsString());
    }

    @Test
    void soundKeysReadAsTheCodeSays() throws Exception {
        // An unprefixed vanilla key takes the legacy "sound" field.
        load("{\"selectedVanillaSoundKey\": \"BELL\", \"sound\": \"CHIME\", \"selectedSoundKey\": \"\"}");
        // The blank combined key leaves the source VANILLA, and the legacy name gets the
        // "builtin:" prefix.
        assertEquals("builtin:CHIME", RangeHitConfig.selectedVanillaSoundKey);
        assertEquals(RangeHitConfig.SoundSourceMode.VANILLA, RangeHitConfig.soundSourceMode);

        // The combined key picks the source over soundSourceMode.
        load("{\"soundSourceMode\": \"VANILLA\", \"selectedSoundKey\": \"custom:boom.wav\"}");
        assertEquals("custom:boom.wav", RangeHitConfig.selectedCustomSoundKey);
        assertEquals(RangeHitConfig.SoundSourceMode.CUSTOM, RangeHitConfig.soundSourceMode);

        // An unprefixed combined key and an unknown legacy name fall back to builtin:PLING, and
        // the source ends up VANILLA even though the mode says CUSTOM.
        load("{\"soundSourceMode\": \"CUSTOM\", \"selectedSoundKey\": \"BELL\", \"sound\": \"nope\"}");
        assertEquals("builtin:PLING", RangeHitConfig.selectedVanillaSoundKey);
        assertEquals(RangeHitConfig.SoundSourceMode.VANILLA, RangeHitConfig.soundSourceMode);

        // A lowercase mode does not match and gives VANILLA; an unprefixed custom key gives
        // custom:none.
        load("{\"soundSourceMode\": \"custom\", \"selectedSoundKey\": \" \", \"selectedCustomSoundKey\": \"boom.wav\"}");
        assertEquals(RangeHitConfig.SoundSourceMode.VANILLA, RangeHitConfig.soundSourceMode);
        assertEquals("custom:none", RangeHitConfig.selectedCustomSoundKey);
    }

    @Test
    void anEmptyFileChangesNothing() throws Exception {
        // An empty file leaves the in-memory 1.25 alone instead of resetting it.
        RangeHitConfig.hudScale = 1.25F;
        load("");
        assertEquals(1.25F, RangeHitConfig.hudScale);
    }
}
