/*
 * Keeps the mod's settings as public static fields that other code reads and changes directly, and
 * stores them as a JSON file in the loader's config directory. load parses the file into a Data
 * object with Gson and copies it into the statics, clamping offsets, scales and distances and
 * reconciling the sound selection. save does the reverse: it builds a fresh Data from the statics,
 * applies the same clamps, and writes it out. The sound choice is stored in three forms (two
 * per-source keys, a combined key and a bare enum name), and load turns them back into
 * soundSourceMode plus the two selected keys.
 */
package com.example.rangehit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class RangeHitConfig {
    /**
     * Upper bound that clampDistance applies to both minDistance and maxDistance, so neither
     * exceeds 3.0 after a load or in a saved file.
     */
    private static final float MAX_ALLOWED_DISTANCE = 3.0F;
    /**
     * These initializers are the defaults in effect until load finds a file, and they are what the
     * first save writes when no file exists. Values assigned here by other code are not clamped in
     * memory; save clamps only the copy it writes, and a later load clamps what it reads back.
     */
    public static boolean   enabled      = true;
    public static boolean showHudText            = true;
    public static boolean showHudTitle           = true;
    public static boolean showHudStatus          = true;
    public static boolean showHudRange           = true;
    public static boolean showHudSound           = true;
    public static boolean showHudStreak          = true;
    public static boolean showHudAverageHits     = true;
    public static boolean showCredits            = true;
    public static boolean showHitDistanceText = true;
    public static boolean alwaysShowAimDistance = false;
    public static int hudOffsetX                 = 0;
    public static int hudOffsetY                 = 0;
    public static int hudTitleOffsetX            = 0;
    public static int hudTitleOffsetY            = 0;
    public static int hudStatusOffsetX           = 0;
    public static int hudStatusOffsetY           = 0;
    public static int hudRangeOffsetX            = 0;
    public static int hudRangeOffsetY            = 0;
    public static int hudSoundOffsetX            = 0;
    public static int hudSoundOffsetY            = 0;
    public static int hudStreakOffsetX           = 0;
    public static int hudStreakOffsetY           = 0;
    public static int hudAverageHitsOffsetX      = 0;
    public static int hudAverageHitsOffsetY      = 0;
    public static int hudCreditsOffsetX          = 0;
    public static int hudCreditsOffsetY          = 0;
    public static int hitDistanceOffsetX         = 0;
    public static int hitDistanceOffsetY         = 0;
    public static int aimDistanceOffsetX         = 0;
    public static int aimDistanceOffsetY         = 0;
    public static float hudScale                 = 1.0F;
    public static float hudTitleScale            = 1.0F;
    public static float hudStatusScale           = 1.0F;
    public static float hudRangeScale            = 1.0F;
    public static float hudSoundScale            = 1.0F;
    public static float hudStreakScale           = 1.0F;
    public static float hudAverageHitsScale      = 1.0F;
    public static float hudCreditsScale          = 1.0F;
    public static float hitDistanceScale         = 1.0F;
    public static float aimDistanceScale         = 1.0F;
    public static int hudTitleColor              = 0xFFFFFFFF;
    public static int hudStatusLabelColor        = 0xFFFFFFFF;
    public static int hudStatusEnabledColor      = 0xFF55FF55;
    public static int hudStatusDisabledColor     = 0xFFFF5555;
    public static int hudRangeColor              = 0xFFD0D0D0;
    public static int hudSoundColor              = 0xFFD0D0D0;
    public static int hudStreakColor             = 0xFFD0D0D0;
    public static int hudAverageHitsColor        = 0xFFD0D0D0;
    public static int hudCreditsColor            = 0xFF909090;
    public static int hitDistanceColor           = 0xFFFFFFFF;
    public static int aimDistanceColor           = 0xFFFFFFFF;
    public static int perfectFlashColor          = 0xFF55FF55;
    /**
     * volume is copied as is in both directions, while the distances, scales and offsets pass
     * through a clamp.
     */
    public static float volume     = 1.0F;
    /**
     * The defaults already meet the rule that load and save enforce: both values lie in [0, 3.0]
     * and minDistance is not above maxDistance.
     */
    public static float minDistance = 2.9F;
    public static float maxDistance = 3.0F;
    public static boolean    streakPitch       = true;
    /**
     * Chooses which of the two selected keys is active; save copies that key into the combined
     * selectedSoundKey.
     */
    public static SoundSourceMode soundSourceMode = SoundSourceMode.VANILLA;
    /**
     * Vanilla keys are "builtin:" followed by a SoundChoice constant name, for example
     * "builtin:PLING".
     */
    public static String selectedVanillaSoundKey = builtinSoundKey(SoundChoice.PLING);
    /**
     * A custom key is kept only if it starts with "custom:"; otherwise the value from
     * RangeHitSoundManagerKeys.noCustomSoundKey() takes its place.
     */
    public static String selectedCustomSoundKey = RangeHitSoundManagerKeys.noCustomSoundKey();

    /**
     * Persisted through name(), so renaming a constant makes older files fall back to VANILLA in
     * load; toString returns displayName for display.
     */
    public enum SoundSourceMode {
        VANILLA("Vanilla Sounds"),
        CUSTOM("Custom Sounds");

        public final String displayName;

        SoundSourceMode(String displayName) {
            this.displayName = displayName;
        }

        @Override
        public String toString() {
            return displayName;
        }
    }

    /**
     * Stored keys and the legacy sound field use the constant names, not displayName or soundId.
     * If a constant is renamed, valueOf fails on an old legacy sound value and
     * normalizeVanillaSoundKey falls back to PLING.
     */
    public enum SoundChoice {
        PLING        ("Pling",        "block.note_block.pling"),
        ARROW_HIT    ("Arrow Hit",    "entity.arrow.hit_player"),
        BELL         ("Bell",         "block.note_block.bell"),
        CHIME        ("Chime",        "block.note_block.chime"),
        GUITAR       ("Guitar",       "block.note_block.guitar"),
        HARP         ("Harp",         "block.note_block.harp"),
        SNARE        ("Snare",        "block.note_block.snare"),
        XYLOPHONE    ("Xylophone",    "block.note_block.xylophone"),
        IRON_XYLOPHONE("Iron Xylophone", "block.note_block.iron_xylophone"),
        COW_BELL     ("Cow Bell",     "block.note_block.cow_bell"),
        DIDGERIDOO   ("Didgeridoo",   "block.note_block.didgeridoo"),
        BIT          ("Bit",          "block.note_block.bit"),
        BANJO        ("Banjo",        "block.note_block.banjo");

        public final String displayName;
        /**
         * Sound identifier paired with each choice; it is never written to the config file.
         */
        public final String soundId;

        SoundChoice(String displayName, String soundId) {
            this.displayName = displayName;
            this.soundId     = soundId;
        }

        @Override public String toString() { return displayName; }
    }

    /**
     * Builds a stored key from the enum name, so BELL becomes "builtin:BELL".
     * normalizeVanillaSoundKey uses this prefix to recognise vanilla keys, and save strips it to
     * get the bare name back.
     */
    public static String builtinSoundKey(SoundChoice soundChoice) {
        return "builtin:" + soundChoice.name();
    }

    /**
     * Resolved once during class initialization to rangehit.json inside the loader's config
     * directory.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
            .getConfigDir().resolve("rangehit.json");

    /**
     * Pretty printing writes indented JSON. Gson maps each Data field to a JSON key with the same
     * name.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Shape of the JSON file. Gson creates it through its no-arg constructor, so a key missing
     * from the file keeps the initializer here instead of a Java zero value: a file without
     * hudScale loads 1.0. Renaming a field changes its JSON key, and existing files then fall back
     * to the default for that field. Each field must stay in step with the matching static and
     * with the copy blocks in both load and save.
     */
    private static class Data {
        boolean enabled      = true;
        boolean showHudText            = true;
        boolean showHudTitle           = true;
        boolean showHudStatus          = true;
        boolean showHudRange           = true;
        boolean showHudSound           = true;
        boolean showHudStreak          = true;
        boolean showHudAverageHits     = true;
        boolean showCredits            = true;
        boolean showHitDistanceText = true;
        boolean alwaysShowAimDistance = false;
        int hudOffsetX                 = 0;
        int hudOffsetY                 = 0;
        int hudTitleOffsetX            = 0;
        int hudTitleOffsetY            = 0;
        int hudStatusOffsetX           = 0;
        int hudStatusOffsetY           = 0;
        int hudRangeOffsetX            = 0;
        int hudRangeOffsetY            = 0;
        int hudSoundOffsetX            = 0;
        int hudSoundOffsetY            = 0;
        int hudStreakOffsetX           = 0;
        int hudStreakOffsetY           = 0;
        int hudAverageHitsOffsetX      = 0;
        int hudAverageHitsOffsetY      = 0;
        int hudCreditsOffsetX          = 0;
        int hudCreditsOffsetY          = 0;
        int hitDistanceOffsetX         = 0;
        int hitDistanceOffsetY         = 0;
        int aimDistanceOffsetX         = 0;
        int aimDistanceOffsetY         = 0;
        float hudScale                 = 1.0F;
        float hudTitleScale            = 1.0F;
        float hudStatusScale           = 1.0F;
        float hudRangeScale            = 1.0F;
        float hudSoundScale            = 1.0F;
        float hudStreakScale           = 1.0F;
        float hudAverageHitsScale      = 1.0F;
        float hudCreditsScale          = 1.0F;
        float hitDistanceScale         = 1.0F;
        float aimDistanceScale         = 1.0F;
        int hudTitleColor              = 0xFFFFFFFF;
        int hudStatusLabelColor        = 0xFFFFFFFF;
        int hudStatusEnabledColor      = 0xFF55FF55;
        int hudStatusDisabledColor     = 0xFFFF5555;
        int hudRangeColor              = 0xFFD0D0D0;
        int hudSoundColor              = 0xFFD0D0D0;
        int hudStreakColor             = 0xFFD0D0D0;
        int hudAverageHitsColor        = 0xFFD0D0D0;
        int hudCreditsColor            = 0xFF909090;
        int hitDistanceColor           = 0xFFFFFFFF;
        int aimDistanceColor           = 0xFFFFFFFF;
        int perfectFlashColor          = 0xFF55FF55;
        float volume     = 1.0F;
        float minDistance = 2.9F;
        float maxDistance = 3.0F;
        boolean    streakPitch = true;
        /**
         * Held as a plain string; load converts it with valueOf and uses VANILLA on any failure.
         */
        String     soundSourceMode = SoundSourceMode.VANILLA.name();
        /**
         * Bare SoundChoice name. load uses it only when the vanilla key lacks the "builtin:"
         * prefix, and save derives it from the vanilla key.
         */
        String     sound       = "PLING";
        /**
         * Combined key for the active source. When it is not blank, load uses its prefix to decide
         * the mode.
         */
        String     selectedSoundKey = builtinSoundKey(SoundChoice.PLING);
        String     selectedVanillaSoundKey = builtinSoundKey(SoundChoice.PLING);
        String     selectedCustomSoundKey = RangeHitSoundManagerKeys.noCustomSoundKey();
    }

    /**
     * When the file is missing, this writes the current statics through save and returns without
     * reading. Errors from opening, reading or parsing come before any assignment, so they are
     * printed and the statics keep their earlier values.
     */
    public static void load() {
        if (!Files.exists(CONFIG_PATH)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            Data d = GSON.fromJson(reader, Data.class);
            // Gson returns null for empty input, so an empty file leaves every static untouched.
            if (d == null) return;
            enabled      = d.enabled;
            showHudText            = d.showHudText;
            showHudTitle           = d.showHudTitle;
            showHudStatus          = d.showHudStatus;
            showHudRange           = d.showHudRange;
            showHudSound           = d.showHudSound;
            showHudStreak          = d.showHudStreak;
            showHudAverageHits     = d.showHudAverageHits;
            showCredits            = d.showCredits;
            alwaysShowAimDistance  = d.alwaysShowAimDistance;
            showHitDistanceText = d.showHitDistanceText;
            // Offsets are limited to [-400, 400], so a stored 900 loads as 400.
            hudOffsetX                 = clampHudOffset(d.hudOffsetX);
            hudOffsetY                 = clampHudOffset(d.hudOffsetY);
            hudTitleOffsetX            = clampHudOffset(d.hudTitleOffsetX);
            hudTitleOffsetY            = clampHudOffset(d.hudTitleOffsetY);
            hudStatusOffsetX           = clampHudOffset(d.hudStatusOffsetX);
            hudStatusOffsetY           = clampHudOffset(d.hudStatusOffsetY);
            hudRangeOffsetX            = clampHudOffset(d.hudRangeOffsetX);
            hudRangeOffsetY            = clampHudOffset(d.hudRangeOffsetY);
            hudSoundOffsetX            = clampHudOffset(d.hudSoundOffsetX);
            hudSoundOffsetY            = clampHudOffset(d.hudSoundOffsetY);
            hudStreakOffsetX           = clampHudOffset(d.hudStreakOffsetX);
            hudStreakOffsetY           = clampHudOffset(d.hudStreakOffsetY);
            hudAverageHitsOffsetX      = clampHudOffset(d.hudAverageHitsOffsetX);
            hudAverageHitsOffsetY      = clampHudOffset(d.hudAverageHitsOffsetY);
            hudCreditsOffsetX          = clampHudOffset(d.hudCreditsOffsetX);
            hudCreditsOffsetY          = clampHudOffset(d.hudCreditsOffsetY);
            hitDistanceOffsetX         = clampHudOffset(d.hitDistanceOffsetX);
            hitDistanceOffsetY         = clampHudOffset(d.hitDistanceOffsetY);
            aimDistanceOffsetX         = clampHudOffset(d.aimDistanceOffsetX);
            aimDistanceOffsetY         = clampHudOffset(d.aimDistanceOffsetY);
            // Scales are limited to [0.5, 1.5], so a stored 3.0 loads as 1.5 and 0.1 loads as 0.5.
            hudScale                   = clampHudScale(d.hudScale);
            hudTitleScale              = clampHudScale(d.hudTitleScale);
            hudStatusScale             = clampHudScale(d.hudStatusScale);
            hudRangeScale              = clampHudScale(d.hudRangeScale);
            hudSoundScale              = clampHudScale(d.hudSoundScale);
            hudStreakScale             = clampHudScale(d.hudStreakScale);
            hudAverageHitsScale        = clampHudScale(d.hudAverageHitsScale);
            hudCreditsScale            = clampHudScale(d.hudCreditsScale);
            hitDistanceScale           = clampHudScale(d.hitDistanceScale);
            aimDistanceScale           = clampHudScale(d.aimDistanceScale);
            hudTitleColor              = normalizeColor(d.hudTitleColor);
            hudStatusLabelColor        = normalizeColor(d.hudStatusLabelColor);
            hudStatusEnabledColor      = normalizeColor(d.hudStatusEnabledColor);
            hudStatusDisabledColor     = normalizeColor(d.hudStatusDisabledColor);
            hudRangeColor              = normalizeColor(d.hudRangeColor);
            hudSoundColor              = normalizeColor(d.hudSoundColor);
            hudStreakColor             = normalizeColor(d.hudStreakColor);
            hudAverageHitsColor        = normalizeColor(d.hudAverageHitsColor);
            hudCreditsColor            = normalizeColor(d.hudCreditsColor);
            hitDistanceColor           = normalizeColor(d.hitDistanceColor);
            aimDistanceColor           = normalizeColor(d.aimDistanceColor);
            perfectFlashColor          = normalizeColor(d.perfectFlashColor);
            volume     = d.volume;
            // Both distances are clamped before they are compared, so the ordering check below
            // works on values already inside [0, 3.0].
            minDistance = clampDistance(d.minDistance);
            maxDistance = clampDistance(d.maxDistance);
            streakPitch = d.streakPitch;
            // Raises no value; it lowers min to max. For example, min 3.5 and max 2.0 clamp to 3.0
            // and 2.0, and min then becomes 2.0.
            if (minDistance > maxDistance) {
                minDistance = maxDistance;
            }
            try {
                // valueOf throws NullPointerException when the key is stored as null and
                // IllegalArgumentException for an unknown or differently cased name; both are
                // caught.
                soundSourceMode = SoundSourceMode.valueOf(d.soundSourceMode);
            } catch (Exception e) {
                soundSourceMode = SoundSourceMode.VANILLA;
            }
            // The per-source keys are repaired first, so a malformed key still gives a usable
            // fallback before the combined key can override it.
            selectedVanillaSoundKey = normalizeVanillaSoundKey(d.selectedVanillaSoundKey, d.sound);
            selectedCustomSoundKey = normalizeCustomSoundKey(d.selectedCustomSoundKey);
            // The combined key overrides the per-source keys and picks the active source
            if (d.selectedSoundKey != null && !d.selectedSoundKey.isBlank()) {
                // Anything not starting with "custom:" is treated as vanilla. For example, "foo"
                // with sound "BELL" gives selectedVanillaSoundKey "builtin:BELL" and mode VANILLA.
                if (d.selectedSoundKey.startsWith("custom:")) {
                    selectedCustomSoundKey = normalizeCustomSoundKey(d.selectedSoundKey);
                    soundSourceMode = SoundSourceMode.CUSTOM;
                } else {
                    selectedVanillaSoundKey = normalizeVanillaSoundKey(d.selectedSoundKey, d.sound);
                    soundSourceMode = SoundSourceMode.VANILLA;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * newBufferedWriter creates the file or truncates an existing one. A failure, such as a
     * missing config directory, is printed and swallowed. The clamps below change only the written
     * Data, never the statics.
     */
    public static void save() {
        try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
            Data d = new Data();
            d.enabled      = enabled;
            d.showHudText            = showHudText;
            d.showHudTitle           = showHudTitle;
            d.showHudStatus          = showHudStatus;
            d.showHudRange           = showHudRange;
            d.showHudSound           = showHudSound;
            d.showHudStreak          = showHudStreak;
            d.showHudAverageHits     = showHudAverageHits;
            d.showCredits            = showCredits;
            d.alwaysShowAimDistance  = alwaysShowAimDistance;
            d.showHitDistanceText = showHitDistanceText;
            d.hudOffsetX                 = clampHudOffset(hudOffsetX);
            d.hudOffsetY                 = clampHudOffset(hudOffsetY);
            d.hudTitleOffsetX            = clampHudOffset(hudTitleOffsetX);
            d.hudTitleOffsetY            = clampHudOffset(hudTitleOffsetY);
            d.hudStatusOffsetX           = clampHudOffset(hudStatusOffsetX);
            d.hudStatusOffsetY           = clampHudOffset(hudStatusOffsetY);
            d.hudRangeOffsetX            = clampHudOffset(hudRangeOffsetX);
            d.hudRangeOffsetY            = clampHudOffset(hudRangeOffsetY);
            d.hudSoundOffsetX            = clampHudOffset(hudSoundOffsetX);
            d.hudSoundOffsetY            = clampHudOffset(hudSoundOffsetY);
            d.hudStreakOffsetX           = clampHudOffset(hudStreakOffsetX);
            d.hudStreakOffsetY           = clampHudOffset(hudStreakOffsetY);
            d.hudAverageHitsOffsetX      = clampHudOffset(hudAverageHitsOffsetX);
            d.hudAverageHitsOffsetY      = clampHudOffset(hudAverageHitsOffsetY);
            d.hudCreditsOffsetX          = clampHudOffset(hudCreditsOffsetX);
            d.hudCreditsOffsetY          = clampHudOffset(hudCreditsOffsetY);
            d.hitDistanceOffsetX         = clampHudOffset(hitDistanceOffsetX);
            d.hitDistanceOffsetY         = clampHudOffset(hitDistanceOffsetY);
            d.aimDistanceOffsetX         = clampHudOffset(aimDistanceOffsetX);
            d.aimDistanceOffsetY         = clampHudOffset(aimDistanceOffsetY);
            d.hudScale                   = clampHudScale(hudScale);
            d.hudTitleScale              = clampHudScale(hudTitleScale);
            d.hudStatusScale             = clampHudScale(hudStatusScale);
            d.hudRangeScale              = clampHudScale(hudRangeScale);
            d.hudSoundScale              = clampHudScale(hudSoundScale);
            d.hudStreakScale             = clampHudScale(hudStreakScale);
            d.hudAverageHitsScale        = clampHudScale(hudAverageHitsScale);
            d.hudCreditsScale            = clampHudScale(hudCreditsScale);
            d.hitDistanceScale           = clampHudScale(hitDistanceScale);
            d.aimDistanceScale           = clampHudScale(aimDistanceScale);
            d.hudTitleColor              = normalizeColor(hudTitleColor);
            d.hudStatusLabelColor        = normalizeColor(hudStatusLabelColor);
            d.hudStatusEnabledColor      = normalizeColor(hudStatusEnabledColor);
            d.hudStatusDisabledColor     = normalizeColor(hudStatusDisabledColor);
            d.hudRangeColor              = normalizeColor(hudRangeColor);
            d.hudSoundColor              = normalizeColor(hudSoundColor);
            d.hudStreakColor             = normalizeColor(hudStreakColor);
            d.hudAverageHitsColor        = normalizeColor(hudAverageHitsColor);
            d.hudCreditsColor            = normalizeColor(hudCreditsColor);
            d.hitDistanceColor           = normalizeColor(hitDistanceColor);
            d.aimDistanceColor           = normalizeColor(aimDistanceColor);
            d.perfectFlashColor          = normalizeColor(perfectFlashColor);
            d.volume     = volume;
            d.minDistance = clampDistance(minDistance);
            d.maxDistance = clampDistance(maxDistance);
            d.streakPitch = streakPitch;
            // Applies the same ordering rule as load, so a saved file already satisfies it when
            // read back.
            if (d.minDistance > d.maxDistance) {
                d.minDistance = d.maxDistance;
            }
            d.soundSourceMode = soundSourceMode.name();
            // Passing PLING as the legacy fallback means a vanilla key without the "builtin:"
            // prefix is written as "builtin:PLING".
            d.selectedVanillaSoundKey = normalizeVanillaSoundKey(selectedVanillaSoundKey, SoundChoice.PLING.name());
            d.selectedCustomSoundKey  = normalizeCustomSoundKey(selectedCustomSoundKey);
            // The combined key mirrors the active mode, so load rebuilds the same mode from its
            // prefix on the next start.
            d.selectedSoundKey = soundSourceMode == SoundSourceMode.CUSTOM
                    ? d.selectedCustomSoundKey
                    : d.selectedVanillaSoundKey;
            // Strips the prefix, so "builtin:HARP" is written as sound "HARP" and the legacy field
            // stays consistent with the vanilla key.
            d.sound = d.selectedVanillaSoundKey.startsWith("builtin:")
                    ? d.selectedVanillaSoundKey.substring("builtin:".length())
                    : SoundChoice.PLING.name();
            // try-with-resources closes the writer after this call, which flushes the buffered
            // JSON to disk.
            GSON.toJson(d, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallbacks are tried in order: a selectedKey with the "builtin:" prefix is returned as is,
     * then the legacy enum name, then PLING. valueOf is case-sensitive, so selectedKey null with
     * legacy "BELL" gives "builtin:BELL", while legacy "bell" throws inside the try and ends at
     * "builtin:PLING".
     */
    private static String normalizeVanillaSoundKey(String selectedKey, String legacySound) {
        if (selectedKey != null && selectedKey.startsWith("builtin:")) {
            return selectedKey;
        }
        if (legacySound != null && !legacySound.isBlank()) {
            try {
                return builtinSoundKey(SoundChoice.valueOf(legacySound));
            } catch (Exception ignored) {
            }
        }
        return builtinSoundKey(SoundChoice.PLING);
    }

    /**
     * Keeps any key with the "custom:" prefix unchanged; null or any other value becomes the
     * no-custom key from RangeHitSoundManagerKeys.
     */
    private static String normalizeCustomSoundKey(String selectedKey) {
        if (selectedKey != null && selectedKey.startsWith("custom:")) {
            return selectedKey;
        }
        return RangeHitSoundManagerKeys.noCustomSoundKey();
    }

    /**
     * Uses the float overload of Math.clamp, so -1.0 becomes 0.0 and 4.2 becomes 3.0.
     */
    private static float clampDistance(float value) {
        return Math.clamp(value, 0.0F, MAX_ALLOWED_DISTANCE);
    }

    /**
     * Every per-element scale shares the range [0.5, 1.5].
     */
    private static float clampHudScale(float value) {
        return Math.clamp(value, 0.5F, 1.5F);
    }

    /**
     * The int argument widens to long, and the result is an int within [-400, 400].
     */
    private static int clampHudOffset(int value) {
        return Math.clamp(value, -400, 400);
    }

    /**
     * Returns the color unchanged, so load and save pass every color through exactly as stored.
     */
    private static int normalizeColor(int color) {
        return color;
    }
}
