/*
 * Builds the Cloth Config screen that Mod Menu opens for RangeHit, where the user edits a draft
 * copy of RangeHitConfig's static settings. createConfigScreen copies RangeHitConfig into a new
 * DraftConfig and builds five categories of toggles, sliders, sound selectors and color fields,
 * whose save consumers write only into that draft. It registers DraftConfig.apply as the saving
 * runnable that copies the draft back and calls RangeHitConfig.save. Float settings are edited
 * through integer sliders, and small helpers convert between stored values and slider positions
 * and format them to two decimals. A custom sound import skips the draft: it saves at once, leaves
 * the key in a static handoff field and rebuilds the screen, which reads and clears that field.
 */
package com.example.rangehit;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.gui.entries.SelectionListEntry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * Client-only entry point that Mod Menu uses to open this mod's Cloth Config screen.
 */
@Environment(EnvType.CLIENT)
public class RangeHitModMenuIntegration implements ModMenuApi {
    /**
     * Scale sliders work in percent. The range 50 to 150 stands for 0.5x to 1.5x the base scale.
     */
    private static final int SCALE_MIN = 50;
    /**
     * Every scale slider, the global one and each per-element one, uses these same bounds and a
     * reset value of 100, so changing them changes all of them together.
     */
    private static final int SCALE_MAX = 150;
    /**
     * Offset sliders allow -400 to 400 on either axis.
     */
    private static final int OFFSET_MIN = -400;
    /**
     * Used only through createOffsetSlider, so every offset slider on the screen shares this
     * range, and a stored offset goes to the slider as it is, with no conversion.
     */
    private static final int OFFSET_MAX = 400;
    /**
     * Set by the import callback just before the screen is rebuilt and consumed by the next
     * createConfigScreen call. It is null when no handoff is waiting.
     */
    private static String pendingSelectedCustomSoundKey;

    /**
     * Holds the edits of one open screen. The field initializers read RangeHitConfig when the
     * draft is constructed, so each instance is a snapshot taken at that moment. Entry save
     * consumers write only into the draft, and apply is where those values reach RangeHitConfig. A
     * screen closed without saving therefore leaves RangeHitConfig as it was, apart from the
     * import path, which writes RangeHitConfig directly.
     */
    @Environment(EnvType.CLIENT)
    private static final class DraftConfig {
        /**
         * Each setting has a pair: the initializer here and the matching assignment in apply. The
         * entry in createConfigScreen is what lets the user change the value in between.
         */
        private boolean enabled = RangeHitConfig.enabled;
        private boolean showHudText = RangeHitConfig.showHudText;
        private boolean showHudTitle = RangeHitConfig.showHudTitle;
        private boolean showHudStatus = RangeHitConfig.showHudStatus;
        private boolean showHudRange = RangeHitConfig.showHudRange;
        private boolean showHudSound = RangeHitConfig.showHudSound;
        private boolean showHudStreak = RangeHitConfig.showHudStreak;
        private boolean showHudAverageHits = RangeHitConfig.showHudAverageHits;
        private boolean showCredits = RangeHitConfig.showCredits;
        private boolean showHitDistanceText = RangeHitConfig.showHitDistanceText;
        private boolean alwaysShowAimDistance = RangeHitConfig.alwaysShowAimDistance;

        /**
         * Offsets are plain ints that go to the sliders unchanged, unlike the scales and the float
         * sound settings, which are converted to slider positions.
         */
        private int hudOffsetX = RangeHitConfig.hudOffsetX;
        private int hudOffsetY = RangeHitConfig.hudOffsetY;
        private int hudTitleOffsetX = RangeHitConfig.hudTitleOffsetX;
        private int hudTitleOffsetY = RangeHitConfig.hudTitleOffsetY;
        private int hudStatusOffsetX = RangeHitConfig.hudStatusOffsetX;
        private int hudStatusOffsetY = RangeHitConfig.hudStatusOffsetY;
        private int hudRangeOffsetX = RangeHitConfig.hudRangeOffsetX;
        private int hudRangeOffsetY = RangeHitConfig.hudRangeOffsetY;
        private int hudSoundOffsetX = RangeHitConfig.hudSoundOffsetX;
        private int hudSoundOffsetY = RangeHitConfig.hudSoundOffsetY;
        private int hudStreakOffsetX = RangeHitConfig.hudStreakOffsetX;
        private int hudStreakOffsetY = RangeHitConfig.hudStreakOffsetY;
        private int hudAverageHitsOffsetX = RangeHitConfig.hudAverageHitsOffsetX;
        private int hudAverageHitsOffsetY = RangeHitConfig.hudAverageHitsOffsetY;
        private int hudCreditsOffsetX = RangeHitConfig.hudCreditsOffsetX;
        private int hudCreditsOffsetY = RangeHitConfig.hudCreditsOffsetY;
        private int hitDistanceOffsetX = RangeHitConfig.hitDistanceOffsetX;
        private int hitDistanceOffsetY = RangeHitConfig.hitDistanceOffsetY;
        private int aimDistanceOffsetX = RangeHitConfig.aimDistanceOffsetX;
        private int aimDistanceOffsetY = RangeHitConfig.aimDistanceOffsetY;

        /**
         * Scales are multipliers such as 1.0. The screen edits them as integer percent through
         * toPercent and fromPercent, so a stored 0.75 shows at slider position 75.
         */
        private float hudScale = RangeHitConfig.hudScale;
        private float hudTitleScale = RangeHitConfig.hudTitleScale;
        private float hudStatusScale = RangeHitConfig.hudStatusScale;
        private float hudRangeScale = RangeHitConfig.hudRangeScale;
        private float hudSoundScale = RangeHitConfig.hudSoundScale;
        private float hudStreakScale = RangeHitConfig.hudStreakScale;
        private float hudAverageHitsScale = RangeHitConfig.hudAverageHitsScale;
        private float hudCreditsScale = RangeHitConfig.hudCreditsScale;
        private float hitDistanceScale = RangeHitConfig.hitDistanceScale;
        private float aimDistanceScale = RangeHitConfig.aimDistanceScale;

        /**
         * Each color holds the whole int edited by its alpha color field and is stored back
         * unchanged.
         */
        private int hudTitleColor = RangeHitConfig.hudTitleColor;
        private int hudStatusLabelColor = RangeHitConfig.hudStatusLabelColor;
        private int hudStatusEnabledColor = RangeHitConfig.hudStatusEnabledColor;
        private int hudStatusDisabledColor = RangeHitConfig.hudStatusDisabledColor;
        private int hudRangeColor = RangeHitConfig.hudRangeColor;
        private int hudSoundColor = RangeHitConfig.hudSoundColor;
        private int hudStreakColor = RangeHitConfig.hudStreakColor;
        private int hudAverageHitsColor = RangeHitConfig.hudAverageHitsColor;
        private int hudCreditsColor = RangeHitConfig.hudCreditsColor;
        private int hitDistanceColor = RangeHitConfig.hitDistanceColor;
        private int aimDistanceColor = RangeHitConfig.aimDistanceColor;
        private int perfectFlashColor = RangeHitConfig.perfectFlashColor;

        /**
         * Volume also drives both test-sound buttons, but they read the live slider rather than
         * this field, which only changes when the screen saves.
         */
        private float volume = RangeHitConfig.volume;
        private float minDistance = RangeHitConfig.minDistance;
        private float maxDistance = RangeHitConfig.maxDistance;
        private boolean streakPitch = RangeHitConfig.streakPitch;
        /**
         * The source mode chooses between the vanilla and custom selections. The import path and a
         * pending handoff key both force it to CUSTOM.
         */
        private RangeHitConfig.SoundSourceMode soundSourceMode = RangeHitConfig.soundSourceMode;
        /**
         * The selected sounds are kept as key strings, not options. createConfigScreen turns each
         * key back into an option by matching key() against the lists available at build time.
         */
        private String selectedVanillaSoundKey = RangeHitConfig.selectedVanillaSoundKey;
        private String selectedCustomSoundKey = RangeHitConfig.selectedCustomSoundKey;

        /**
         * Copies every draft field back to RangeHitConfig and then persists it. A field added to
         * the draft must also be copied here, or edits to it are lost on save.
         */
        private void apply() {
            // Values are copied as they are, with no range check here. The only limits are the
            // ones the sliders that produced them impose.
            RangeHitConfig.enabled = this.enabled;
            RangeHitConfig.showHudText = this.showHudText;
            RangeHitConfig.showHudTitle = this.showHudTitle;
            RangeHitConfig.showHudStatus = this.showHudStatus;
            RangeHitConfig.showHudRange = this.showHudRange;
            RangeHitConfig.showHudSound = this.showHudSound;
            RangeHitConfig.showHudStreak = this.showHudStreak;
            RangeHitConfig.showHudAverageHits = this.showHudAverageHits;
            RangeHitConfig.showCredits = this.showCredits;
            RangeHitConfig.showHitDistanceText = this.showHitDistanceText;
            RangeHitConfig.alwaysShowAimDistance = this.alwaysShowAimDistance;

            RangeHitConfig.hudOffsetX = this.hudOffsetX;
            RangeHitConfig.hudOffsetY = this.hudOffsetY;
            RangeHitConfig.hudTitleOffsetX = this.hudTitleOffsetX;
            RangeHitConfig.hudTitleOffsetY = this.hudTitleOffsetY;
            RangeHitConfig.hudStatusOffsetX = this.hudStatusOffsetX;
            RangeHitConfig.hudStatusOffsetY = this.hudStatusOffsetY;
            RangeHitConfig.hudRangeOffsetX = this.hudRangeOffsetX;
            RangeHitConfig.hudRangeOffsetY = this.hudRangeOffsetY;
            RangeHitConfig.hudSoundOffsetX = this.hudSoundOffsetX;
            RangeHitConfig.hudSoundOffsetY = this.hudSoundOffsetY;
            RangeHitConfig.hudStreakOffsetX = this.hudStreakOffsetX;
            RangeHitConfig.hudStreakOffsetY = this.hudStreakOffsetY;
            RangeHitConfig.hudAverageHitsOffsetX = this.hudAverageHitsOffsetX;
            RangeHitConfig.hudAverageHitsOffsetY = this.hudAverageHitsOffsetY;
            RangeHitConfig.hudCreditsOffsetX = this.hudCreditsOffsetX;
            RangeHitConfig.hudCreditsOffsetY = this.hudCreditsOffsetY;
            RangeHitConfig.hitDistanceOffsetX = this.hitDistanceOffsetX;
            RangeHitConfig.hitDistanceOffsetY = this.hitDistanceOffsetY;
            RangeHitConfig.aimDistanceOffsetX = this.aimDistanceOffsetX;
            RangeHitConfig.aimDistanceOffsetY = this.aimDistanceOffsetY;

            RangeHitConfig.hudScale = this.hudScale;
            RangeHitConfig.hudTitleScale = this.hudTitleScale;
            RangeHitConfig.hudStatusScale = this.hudStatusScale;
            RangeHitConfig.hudRangeScale = this.hudRangeScale;
            RangeHitConfig.hudSoundScale = this.hudSoundScale;
            RangeHitConfig.hudStreakScale = this.hudStreakScale;
            RangeHitConfig.hudAverageHitsScale = this.hudAverageHitsScale;
            RangeHitConfig.hudCreditsScale = this.hudCreditsScale;
            RangeHitConfig.hitDistanceScale = this.hitDistanceScale;
            RangeHitConfig.aimDistanceScale = this.aimDistanceScale;

            RangeHitConfig.hudTitleColor = this.hudTitleColor;
            RangeHitConfig.hudStatusLabelColor = this.hudStatusLabelColor;
            RangeHitConfig.hudStatusEnabledColor = this.hudStatusEnabledColor;
            RangeHitConfig.hudStatusDisabledColor = this.hudStatusDisabledColor;
            RangeHitConfig.hudRangeColor = this.hudRangeColor;
            RangeHitConfig.hudSoundColor = this.hudSoundColor;
            RangeHitConfig.hudStreakColor = this.hudStreakColor;
            RangeHitConfig.hudAverageHitsColor = this.hudAverageHitsColor;
            RangeHitConfig.hudCreditsColor = this.hudCreditsColor;
            RangeHitConfig.hitDistanceColor = this.hitDistanceColor;
            RangeHitConfig.aimDistanceColor = this.aimDistanceColor;
            RangeHitConfig.perfectFlashColor = this.perfectFlashColor;

            RangeHitConfig.volume = this.volume;
            RangeHitConfig.minDistance = this.minDistance;
            RangeHitConfig.maxDistance = this.maxDistance;
            RangeHitConfig.streakPitch = this.streakPitch;
            RangeHitConfig.soundSourceMode = this.soundSourceMode;
            RangeHitConfig.selectedVanillaSoundKey = this.selectedVanillaSoundKey;
            RangeHitConfig.selectedCustomSoundKey = this.selectedCustomSoundKey;

            // Saving runs last so the written config includes every field assigned above.
            RangeHitConfig.save();
        }
    }

    /**
     * The method reference fits ConfigScreenFactory, whose create call receives the screen to
     * return to. That parent is passed on unchanged to createConfigScreen.
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Each open builds a fresh screen and a fresh draft from the current RangeHitConfig.
        return RangeHitModMenuIntegration::createConfigScreen;
    }

    /**
     * Static so the import callback can rebuild the screen without an instance of this class.
     */
    public static class_437 createConfigScreen(class_437 parent) {
        // Building the draft here reads RangeHitConfig at this moment, so a rebuild after an
        // import already sees the key and CUSTOM mode that the import saved.
        DraftConfig draft = new DraftConfig();
        // A pending key is a one-shot handoff from an import. Null or blank keys are ignored, and
        // the key is cleared after use so later openings show the saved selection again.
        if (pendingSelectedCustomSoundKey != null && !pendingSelectedCustomSoundKey.isBlank()) {
            draft.selectedCustomSoundKey = pendingSelectedCustomSoundKey;
            draft.soundSourceMode = RangeHitConfig.SoundSourceMode.CUSTOM;
            pendingSelectedCustomSoundKey = null;
        }

        // Both lists are fetched once per build and become fixed selector arrays below. The
        // lookups that follow match against these same lists.
        List<RangeHitSoundManager.SoundOption> vanillaSounds = RangeHitSoundManager.getAvailableVanillaSounds();
        List<RangeHitSoundManager.SoundOption> customSounds = RangeHitSoundManager.getAvailableCustomSounds();
        // If the stored vanilla key is null or not among the available sounds, equals never
        // matches and the selector starts on the default sound instead.
        RangeHitSoundManager.SoundOption selectedVanillaSound = vanillaSounds.stream()
                .filter(option -> option.key().equals(draft.selectedVanillaSoundKey))
                .findFirst()
                .orElseGet(RangeHitSoundManager::getDefaultSound);
        // Same lookup for custom sounds. A key that is null or not in the list falls back to the
        // noneCustom option.
        RangeHitSoundManager.SoundOption selectedCustomSound = customSounds.stream()
                .filter(option -> option.key().equals(draft.selectedCustomSoundKey))
                .findFirst()
                .orElseGet(RangeHitSoundManager.SoundOption::noneCustom);

        // draft::apply ties the saving runnable to this build's draft, so each rebuilt screen
        // saves its own draft. On save, the entries pass their values to their save consumers,
        // which fill the draft, and apply then copies it to RangeHitConfig and calls save.
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43470("RangeHit Config"))
                .setSavingRunnable(draft::apply);

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        // All five categories are created before any entry is added. The later addEntry calls
        // refer to these objects, so entries can be spread over them in any order across the
        // method.
        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));
        ConfigCategory hud = builder.getOrCreateCategory(class_2561.method_43470("HUD Settings"));
        ConfigCategory hudOffset = builder.getOrCreateCategory(class_2561.method_43470("Custom HUD Offset"));
        ConfigCategory customHudScale = builder.getOrCreateCategory(class_2561.method_43470("Custom HUD Scale"));
        ConfigCategory customColors = builder.getOrCreateCategory(class_2561.method_43470("Custom HUD Color"));

        // Each toggle starts from the draft value and resets to the value given in
        // setDefaultValue. On save it writes only the draft field named in its consumer.
        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Enabled"), draft.enabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> draft.enabled = v)
                .build());
        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Show HUD Text"), draft.showHudText)
                .setDefaultValue(true)
                .setSaveConsumer(v -> draft.showHudText = v)
                .build());

        // Volume runs from 0.00 to 1.00 in 0.01 steps, which is slider positions 0 to 100.
        AbstractConfigListEntry volumeEntry = createDecimalSlider(entryBuilder, "Volume", draft.volume, 1.0f, 0.0f, 1.0f, 0.01f,
                v -> draft.volume = v);
        // volumeEntry is kept in a variable, unlike the other sliders, because both test buttons
        // read its current position.
        general.addEntry(volumeEntry);
        // Both distance sliders span 0.00 to 3.00, which is slider positions 0 to 300.
        general.addEntry(createDecimalSlider(entryBuilder, "Min Distance", draft.minDistance, 2.9f, 0.0f, 3.0f, 0.01f,
                v -> draft.minDistance = v));
        // Both distance sliders take their reset target from the literal passed here, not from
        // RangeHitConfig: Min Distance resets to 2.90 and Max Distance to 3.00.
        general.addEntry(createDecimalSlider(entryBuilder, "Max Distance", draft.maxDistance, 3.0f, 0.0f, 3.0f, 0.01f,
                v -> draft.maxDistance = v));

        general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Streak Pitch"), draft.streakPitch)
                .setDefaultValue(true)
                .setSaveConsumer(v -> draft.streakPitch = v)
                .build());

        // The enum selector offers every SoundSourceMode constant and resets to VANILLA.
        general.addEntry(entryBuilder.startEnumSelector(
                        class_2561.method_43470("Sound Source"),
                        RangeHitConfig.SoundSourceMode.class,
                        draft.soundSourceMode
                )
                .setDefaultValue(RangeHitConfig.SoundSourceMode.VANILLA)
                .setSaveConsumer(v -> draft.soundSourceMode = v)
                .build());

        // The selector receives the options as an array and shows displayName for each. Its save
        // consumer keeps only key(), so the config stores the key string, and the option is looked
        // up again by key on the next build. Its reset value is getDefaultSound, the same option
        // used when the stored key matches nothing.
        SelectionListEntry<RangeHitSoundManager.SoundOption> vanillaSoundEntry = entryBuilder.startSelector(
                        class_2561.method_43470("Vanilla Sounds"),
                        vanillaSounds.toArray(new RangeHitSoundManager.SoundOption[0]),
                        selectedVanillaSound
                )
                .setDefaultValue(RangeHitSoundManager.getDefaultSound())
                .setNameProvider(sound -> class_2561.method_43470(sound.displayName()))
                .setSaveConsumer(v -> draft.selectedVanillaSoundKey = v.key())
                .build();
        general.addEntry(vanillaSoundEntry);
        // The button receives method references rather than values, so whenever it reads them it
        // gets the selector and slider as they stand, including unsaved changes. The cast is
        // needed because volumeEntry is a raw AbstractConfigListEntry whose getValue returns
        // Object. The int position divided by 100 gives the volume, so position 75 gives 0.75,
        // which matches the 0.01 step of the volume slider.
        general.addEntry(new TestSoundButtonEntry(
                "▶ Play Vanilla Sound",
                vanillaSoundEntry::getValue,
                () -> (Integer) volumeEntry.getValue() / 100f
        ));

        // Built like the vanilla selector, but from the custom list. noneCustom serves as both the
        // reset value and the fallback when the stored key is not found.
        SelectionListEntry<RangeHitSoundManager.SoundOption> customSoundEntry = entryBuilder.startSelector(
                        class_2561.method_43470("Custom Sounds"),
                        customSounds.toArray(new RangeHitSoundManager.SoundOption[0]),
                        selectedCustomSound
                )
                .setDefaultValue(RangeHitSoundManager.SoundOption.noneCustom())
                .setNameProvider(sound -> class_2561.method_43470(sound.displayName()))
                .setSaveConsumer(v -> draft.selectedCustomSoundKey = v.key())
                .build();
        general.addEntry(customSoundEntry);
        // Importing writes the new key and CUSTOM mode straight into RangeHitConfig and saves at
        // once, so the import is kept even if this screen is left without saving. It then replaces
        // this screen with a fresh one built from the same parent, because the custom sound list
        // and the draft are only read when a screen is built.
        general.addEntry(new CustomSoundImportButtonEntry(soundKey -> {
            // The draft is updated as well so it keeps matching RangeHitConfig while this screen
            // stays shown, which happens when method_1551 returns null below.
            draft.selectedCustomSoundKey = soundKey;
            draft.soundSourceMode = RangeHitConfig.SoundSourceMode.CUSTOM;
            RangeHitConfig.selectedCustomSoundKey = soundKey;
            RangeHitConfig.soundSourceMode = RangeHitConfig.SoundSourceMode.CUSTOM;
            RangeHitConfig.save();
            // The rebuilt screen reads this key once to preselect the imported sound and switch
            // its source to CUSTOM.
            pendingSelectedCustomSoundKey = soundKey;
            // The screen is only replaced when method_1551 returns an instance. Otherwise the
            // saved config and the pending key remain for the next time a screen is built.
            if (class_310.method_1551() != null) {
                // Passing the same parent means leaving the rebuilt screen goes back wherever the
                // original would have. The new draft is read from RangeHitConfig, so edits made on
                // the replaced screen but not saved are not carried over.
                class_310.method_1551().method_1507(createConfigScreen(parent));
            }
        }));
        // This button shares volumeEntry with the vanilla button, so both test sounds use the same
        // live volume.
        general.addEntry(new TestSoundButtonEntry(
                "▶ Play Custom Sound",
                customSoundEntry::getValue,
                () -> (Integer) volumeEntry.getValue() / 100f
        ));

        // HUD toggles follow the same pattern as the general ones. Always Show Aim Distance resets
        // to false, and every other toggle in this category resets to true.
        hud.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Show Title"), draft.showHudTitle)
                .setDefaultValue(true)
                .setSaveConsumer(v -> draft.showHudTitle = v)
                .build());
        hud.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Show Status"), draft.showHudStatus)
                .setDefaultValue(true)
                .setSaveConsumer(v -> draft.showHudStatus = v)
                .build());
        hud.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Show Range"), draft.showHudRange)
                .setDefaultValue(true)
                .setSaveConsumer(v -> draft.showHudRange = v)
                .build());
        hud.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Show Sound"), draft.showHudSound)
                .setDefaultValue(true)
                .setSaveConsumer(v -> draft.showHudSound = v)
                .build());
        hud.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Show Streak"), draft.showHudStreak)
                .setDefaultValue(true)
                .setSaveConsumer(v -> draft.showHudStreak = v)
                .build());
        hud.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Show Avg Hits"), draft.showHudAverageHits)
                .setDefaultValue(true)
                .setSaveConsumer(v -> draft.showHudAverageHits = v)
                .build());
        hud.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Show Hit Distance"), draft.showHitDistanceText)
                .setDefaultValue(true)
                .setSaveConsumer(v -> draft.showHitDistanceText = v)
                .build());
        hud.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Always Show Aim Distance"), draft.alwaysShowAimDistance)
                .setDefaultValue(false)
                .setSaveConsumer(v -> draft.alwaysShowAimDistance = v)
                .build());
        hud.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("Show Credits"), draft.showCredits)
                .setDefaultValue(true)
                .setSaveConsumer(v -> draft.showCredits = v)
                .build());

        // The stored float becomes a percent for the slider and is converted back on save. A scale
        // of 0.75 starts at 75 and shows as "0.75", and a slider left at 120 saves 1.2. Resetting
        // gives 100, which is a scale of 1.00.
        customHudScale.addEntry(entryBuilder.startIntSlider(class_2561.method_43470("HUD Scale"), toPercent(draft.hudScale), SCALE_MIN, SCALE_MAX)
                .setDefaultValue(100)
                .setTextGetter(value -> class_2561.method_43470(formatScaleValue(value)))
                .setSaveConsumer(v -> draft.hudScale = fromPercent(v))
                .build());
        // A blank description acts as a spacer under the global scale. The per-element scale
        // sliders are added to this category further down and appear after it, because entries
        // show in the order they are added.
        customHudScale.addEntry(entryBuilder.startTextDescription(class_2561.method_43470(" ")).build());

        // Each offset slider gets the current draft value and a lambda that writes back to the
        // same field. A label paired with the wrong field would show one setting and save another,
        // so the two must be changed together.
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Move All HUD X", draft.hudOffsetX, v -> draft.hudOffsetX = v));
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Move All HUD Y", draft.hudOffsetY, v -> draft.hudOffsetY = v));
        // Spacer between the whole-HUD offsets and the per-element offsets.
        hudOffset.addEntry(entryBuilder.startTextDescription(class_2561.method_43470(" ")).build());
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Title X", draft.hudTitleOffsetX, v -> draft.hudTitleOffsetX = v));
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Title Y", draft.hudTitleOffsetY, v -> draft.hudTitleOffsetY = v));
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Status X", draft.hudStatusOffsetX, v -> draft.hudStatusOffsetX = v));
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Status Y", draft.hudStatusOffsetY, v -> draft.hudStatusOffsetY = v));
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Range X", draft.hudRangeOffsetX, v -> draft.hudRangeOffsetX = v));
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Range Y", draft.hudRangeOffsetY, v -> draft.hudRangeOffsetY = v));
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Sound X", draft.hudSoundOffsetX, v -> draft.hudSoundOffsetX = v));
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Sound Y", draft.hudSoundOffsetY, v -> draft.hudSoundOffsetY = v));
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Streak X", draft.hudStreakOffsetX, v -> draft.hudStreakOffsetX = v));
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Streak Y", draft.hudStreakOffsetY, v -> draft.hudStreakOffsetY = v));
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Avg Hits X", draft.hudAverageHitsOffsetX, v -> draft.hudAverageHitsOffsetX = v));
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Avg Hits Y", draft.hudAverageHitsOffsetY, v -> draft.hudAverageHitsOffsetY = v));
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Credits X", draft.hudCreditsOffsetX, v -> draft.hudCreditsOffsetX = v));
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Credits Y", draft.hudCreditsOffsetY, v -> draft.hudCreditsOffsetY = v));
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Hit Distance X", draft.hitDistanceOffsetX, v -> draft.hitDistanceOffsetX = v));
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Hit Distance Y", draft.hitDistanceOffsetY, v -> draft.hitDistanceOffsetY = v));
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Aim Distance X", draft.aimDistanceOffsetX, v -> draft.aimDistanceOffsetX = v));
        hudOffset.addEntry(createOffsetSlider(entryBuilder, "Aim Distance Y", draft.aimDistanceOffsetY, v -> draft.aimDistanceOffsetY = v));

        // Per-element scales use the same percent conversion, 50 to 150 range and reset of 100 as
        // the global HUD Scale slider.
        customHudScale.addEntry(entryBuilder.startIntSlider(class_2561.method_43470("Title Scale"), toPercent(draft.hudTitleScale), SCALE_MIN, SCALE_MAX)
                .setDefaultValue(100)
                .setTextGetter(value -> class_2561.method_43470(formatScaleValue(value)))
                .setSaveConsumer(v -> draft.hudTitleScale = fromPercent(v))
                .build());
        customHudScale.addEntry(entryBuilder.startIntSlider(class_2561.method_43470("Status Scale"), toPercent(draft.hudStatusScale), SCALE_MIN, SCALE_MAX)
                .setDefaultValue(100)
                .setTextGetter(value -> class_2561.method_43470(formatScaleValue(value)))
                .setSaveConsumer(v -> draft.hudStatusScale = fromPercent(v))
                .build());
        customHudScale.addEntry(entryBuilder.startIntSlider(class_2561.method_43470("Range Scale"), toPercent(draft.hudRangeScale), SCALE_MIN, SCALE_MAX)
                .setDefaultValue(100)
                .setTextGetter(value -> class_2561.method_43470(formatScaleValue(value)))
                .setSaveConsumer(v -> draft.hudRangeScale = fromPercent(v))
                .build());
        customHudScale.addEntry(entryBuilder.startIntSlider(class_2561.method_43470("Sound Scale"), toPercent(draft.hudSoundScale), SCALE_MIN, SCALE_MAX)
                .setDefaultValue(100)
                .setTextGetter(value -> class_2561.method_43470(formatScaleValue(value)))
                .setSaveConsumer(v -> draft.hudSoundScale = fromPercent(v))
                .build());
        customHudScale.addEntry(entryBuilder.startIntSlider(class_2561.method_43470("Streak Scale"), toPercent(draft.hudStreakScale), SCALE_MIN, SCALE_MAX)
                .setDefaultValue(100)
                .setTextGetter(value -> class_2561.method_43470(formatScaleValue(value)))
                .setSaveConsumer(v -> draft.hudStreakScale = fromPercent(v))
                .build());
        customHudScale.addEntry(entryBuilder.startIntSlider(class_2561.method_43470("Avg Hits Scale"), toPercent(draft.hudAverageHitsScale), SCALE_MIN, SCALE_MAX)
                .setDefaultValue(100)
                .setTextGetter(value -> class_2561.method_43470(formatScaleValue(value)))
                .setSaveConsumer(v -> draft.hudAverageHitsScale = fromPercent(v))
                .build());
        customHudScale.addEntry(entryBuilder.startIntSlider(class_2561.method_43470("Credits Scale"), toPercent(draft.hudCreditsScale), SCALE_MIN, SCALE_MAX)
                .setDefaultValue(100)
                .setTextGetter(value -> class_2561.method_43470(formatScaleValue(value)))
                .setSaveConsumer(v -> draft.hudCreditsScale = fromPercent(v))
                .build());
        customHudScale.addEntry(entryBuilder.startIntSlider(class_2561.method_43470("Hit Distance Scale"), toPercent(draft.hitDistanceScale), SCALE_MIN, SCALE_MAX)
                .setDefaultValue(100)
                .setTextGetter(value -> class_2561.method_43470(formatScaleValue(value)))
                .setSaveConsumer(v -> draft.hitDistanceScale = fromPercent(v))
                .build());
        customHudScale.addEntry(entryBuilder.startIntSlider(class_2561.method_43470("Aim Distance Scale"), toPercent(draft.aimDistanceScale), SCALE_MIN, SCALE_MAX)
                .setDefaultValue(100)
                .setTextGetter(value -> class_2561.method_43470(formatScaleValue(value)))
                .setSaveConsumer(v -> draft.aimDistanceScale = fromPercent(v))
                .build());

        // Color fields include alpha, so each default carries 0xFF in the top byte to start fully
        // opaque.
        customColors.addEntry(entryBuilder.startAlphaColorField(class_2561.method_43470("Title Color"), draft.hudTitleColor)
                .setDefaultValue(0xFFFFFFFF)
                .setSaveConsumer(v -> draft.hudTitleColor = v)
                .build());
        // Each color field starts from the draft value and writes the edited int back to its
        // matching draft field on save. Reset restores the literal given in setDefaultValue.
        customColors.addEntry(entryBuilder.startAlphaColorField(class_2561.method_43470("Status Label Color"), draft.hudStatusLabelColor)
                .setDefaultValue(0xFFFFFFFF)
                .setSaveConsumer(v -> draft.hudStatusLabelColor = v)
                .build());
        customColors.addEntry(entryBuilder.startAlphaColorField(class_2561.method_43470("Status Enabled Color"), draft.hudStatusEnabledColor)
                .setDefaultValue(0xFF55FF55)
                .setSaveConsumer(v -> draft.hudStatusEnabledColor = v)
                .build());
        customColors.addEntry(entryBuilder.startAlphaColorField(class_2561.method_43470("Status Disabled Color"), draft.hudStatusDisabledColor)
                .setDefaultValue(0xFFFF5555)
                .setSaveConsumer(v -> draft.hudStatusDisabledColor = v)
                .build());
        customColors.addEntry(entryBuilder.startAlphaColorField(class_2561.method_43470("Range Color"), draft.hudRangeColor)
                .setDefaultValue(0xFFD0D0D0)
                .setSaveConsumer(v -> draft.hudRangeColor = v)
                .build());
        customColors.addEntry(entryBuilder.startAlphaColorField(class_2561.method_43470("Sound Color"), draft.hudSoundColor)
                .setDefaultValue(0xFFD0D0D0)
                .setSaveConsumer(v -> draft.hudSoundColor = v)
                .build());
        customColors.addEntry(entryBuilder.startAlphaColorField(class_2561.method_43470("Streak Color"), draft.hudStreakColor)
                .setDefaultValue(0xFFD0D0D0)
                .setSaveConsumer(v -> draft.hudStreakColor = v)
                .build());
        customColors.addEntry(entryBuilder.startAlphaColorField(class_2561.method_43470("Avg Hits Color"), draft.hudAverageHitsColor)
                .setDefaultValue(0xFFD0D0D0)
                .setSaveConsumer(v -> draft.hudAverageHitsColor = v)
                .build());
        customColors.addEntry(entryBuilder.startAlphaColorField(class_2561.method_43470("Credits Color"), draft.hudCreditsColor)
                .setDefaultValue(0xFF909090)
                .setSaveConsumer(v -> draft.hudCreditsColor = v)
                .build());
        customColors.addEntry(entryBuilder.startAlphaColorField(class_2561.method_43470("Hit Distance Color"), draft.hitDistanceColor)
                .setDefaultValue(0xFFFFFFFF)
                .setSaveConsumer(v -> draft.hitDistanceColor = v)
                .build());
        customColors.addEntry(entryBuilder.startAlphaColorField(class_2561.method_43470("Aim Distance Color"), draft.aimDistanceColor)
                .setDefaultValue(0xFFFFFFFF)
                .setSaveConsumer(v -> draft.aimDistanceColor = v)
                .build());
        customColors.addEntry(entryBuilder.startAlphaColorField(class_2561.method_43470("Perfect Flash Color"), draft.perfectFlashColor)
                .setDefaultValue(0xFF55FF55)
                .setSaveConsumer(v -> draft.perfectFlashColor = v)
                .build());

        // build() turns the filled categories into the screen returned to Mod Menu or to the
        // import callback. Nothing reaches RangeHitConfig until that screen saves, except through
        // the import path.
        return builder.build();
    }

    /**
     * A scale of 1.0 maps to 100 and 0.75 maps to 75. Math.round keeps a value like 0.7499999 at
     * 75 instead of truncating it to 74.
     */
    private static int toPercent(float value) {
        return Math.round(value * 100f);
    }

    /**
     * Inverse of toPercent: slider value 125 is stored as a scale of 1.25.
     */
    private static float fromPercent(int value) {
        // Dividing by the float 100f keeps the fraction. Integer division would turn 125 into 1.
        return value / 100f;
    }

    /**
     * Shows the percent as a multiplier, so 125 becomes "1.25". Locale.ROOT keeps the decimal
     * separator a dot in every user locale.
     */
    private static String formatScaleValue(int value) {
        // Dividing by 100f before formatting shows the multiplier rather than the percent, so the
        // range ends show as "0.50" and "1.50".
        return String.format(Locale.ROOT, "%.2f", value / 100f);
    }

    /**
     * Every offset slider shares the OFFSET_MIN to OFFSET_MAX range and a default of 0. The method
     * reference adapts the Integer consumer to the slider's save callback.
     */
    private static AbstractConfigListEntry createOffsetSlider(
            ConfigEntryBuilder entryBuilder,
            String label,
            int currentValue,
            Consumer<Integer> saveConsumer
    ) {
        // No text getter is set here, unlike in createDecimalSlider, so the slider shows its raw
        // int, which is the offset itself.
        return entryBuilder.startIntSlider(class_2561.method_43470(label), currentValue, OFFSET_MIN, OFFSET_MAX)
                .setDefaultValue(0)
                .setSaveConsumer(saveConsumer::accept)
                .build();
    }

    /**
     * Edits a float setting with an integer slider whose positions count steps from zero. The
     * slider shows each position as position times step, to two decimals, and saves that same
     * product. The consumer therefore always receives a multiple of step, held as the nearest
     * float.
     */
    private static AbstractConfigListEntry createDecimalSlider(
            ConfigEntryBuilder entryBuilder,
            String label,
            float currentValue,
            float defaultValue,
            float minValue,
            float maxValue,
            float step,
            Consumer<Float> saveConsumer
    ) {
        // The float range is mapped to integer slider positions. With a step of 0.01, 0.0 to 3.0
        // becomes 0 to 300 and a default of 2.9 becomes 290. Rounding absorbs float error in the
        // division.
        int sliderMin = Math.round(minValue / step);
        int sliderMax = Math.round(maxValue / step);
        // A current value between steps snaps to the nearest step. For example, 0.123 becomes
        // position 12 and is saved back as 0.12.
        int sliderValue = Math.round(currentValue / step);
        // The reset target is converted in the same way as the current value: a default of 1.0
        // with a step of 0.01 becomes position 100.
        int sliderDefault = Math.round(defaultValue / step);
        // Both callbacks turn a position back into a float by multiplying by step. Position 290
        // shows as "2.90" and saves a float close to 2.9, the product of 290 and 0.01f.
        return entryBuilder.startIntSlider(class_2561.method_43470(label), sliderValue, sliderMin, sliderMax)
                .setDefaultValue(sliderDefault)
                .setTextGetter(value -> class_2561.method_43470(formatDecimalValue(value * step)))
                .setSaveConsumer(value -> saveConsumer.accept(value * step))
                .build();
    }

    /**
     * Uses the same Locale.ROOT rule as formatScaleValue, so 0.5 shows as "0.50".
     */
    private static String formatDecimalValue(float value) {
        // %.2f rounds to two places, so a product that lands slightly off, such as 2.8999999,
        // still shows as "2.90".
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
