package com.example.rangehit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The public static fields hold the live settings. load and save copy them through the Data
 * snapshot, so the JSON keys are exactly the Data field names.
 */
public class RangeHitConfig {
    /**
     * Saved files store the constant name, not displayName. Renaming a constant makes older files
     * fall back to PLING.
     */
    public enum SoundChoice {
        PLING("Pling", "block.note_block.pling"),
        ARROW_HIT("Arrow Hit", "entity.arrow.hit_player"),
        BELL("Bell", "block.note_block.bell"),
        CHIME("Chime", "block.note_block.chime"),
        GUITAR("Guitar", "block.note_block.guitar"),
        HARP("Harp", "block.note_block.harp"),
        SNARE("Snare", "block.note_block.snare"),
        XYLOPHONE("Xylophone", "block.note_block.xylophone"),
        IRON_XYLOPHONE("Iron Xylophone", "block.note_block.iron_xylophone"),
        COW_BELL("Cow Bell", "block.note_block.cow_bell"),
        DIDGERIDOO("Didgeridoo", "block.note_block.didgeridoo"),
        BIT("Bit", "block.note_block.bit"),
        BANJO("Banjo", "block.note_block.banjo");

        public final String displayName;
        public final String soundId;

        SoundChoice(String displayName, String soundId) {
            this.displayName = displayName;
            this.soundId = soundId;
        }

        @Override
        public String toString() { return displayName; }
    }

    public static boolean enabled = true;
    public static float volume = 1.0f;
    public static float minDistance = 2.9f;
    public static float maxDistance = 3.0f;
    public static SoundChoice sound = SoundChoice.PLING;

    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("rangehit.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Gson keeps these initial values for keys that are absent from the file.
     */
    private static class Data {
        boolean enabled = true;
        float volume = 1.0f;
        float minDistance = 2.9f;
        float maxDistance = 3.0f;
        String sound = "PLING";
    }

    public static void load() {
        // A missing file is created from the current values, and nothing is read.
        if (!Files.exists(CONFIG_PATH)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            Data data = GSON.fromJson(reader, Data.class);
            // An empty file parses to null, which leaves every current value unchanged.
            if (data != null) {
                enabled = data.enabled;
                volume = data.volume;
                minDistance = data.minDistance;
                maxDistance = data.maxDistance;
                // valueOf throws on an unknown name and on a null sound. Both cases select PLING.
                try { sound = SoundChoice.valueOf(data.sound); }
                catch (Exception ignored) { sound = SoundChoice.PLING; }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * This rewrites the whole file. Write errors are only printed, and the in-memory values stay
     * as set.
     */
    public static void save() {
        try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
            Data data = new Data();
            data.enabled = enabled;
            data.volume = volume;
            data.minDistance = minDistance;
            data.maxDistance = maxDistance;
            data.sound = sound.name();
            GSON.toJson(data, writer);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
