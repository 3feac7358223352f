package com.example.rangehit;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class RangeHitModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Each call builds a new screen from the current static values, so it always opens showing
        // the live settings.
        return parent -> {
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_43470("RangeHit Config"))
                    .setSavingRunnable(RangeHitConfig::save);

            ConfigEntryBuilder entryBuilder = builder.entryBuilder();
            ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));

            general.addEntry(entryBuilder.startBooleanToggle(
                    class_2561.method_43470("Enabled"), RangeHitConfig.enabled)
                    .setDefaultValue(true)
                    .setSaveConsumer(v -> RangeHitConfig.enabled = v)
                    .build());

            general.addEntry(entryBuilder.startFloatField(
                    class_2561.method_43470("Volume"), RangeHitConfig.volume)
                    .setDefaultValue(1.0f)
                    .setMin(0.0f)
                    .setMax(1.0f)
                    .setSaveConsumer(v -> RangeHitConfig.volume = v)
                    .build());

            // The bounds apply only to this field. Nothing keeps Min at or below Max, and values
            // loaded from the file skip these limits.
            general.addEntry(entryBuilder.startFloatField(
                    class_2561.method_43470("Min Distance"), RangeHitConfig.minDistance)
                    .setDefaultValue(2.9f)
                    .setMin(0.0f)
                    .setMax(4.0f)
                    .setSaveConsumer(v -> RangeHitConfig.minDistance = v)
                    .build());

            // Setting Max below Min silences every hit until one of them is changed.
            general.addEntry(entryBuilder.startFloatField(
                    class_2561.method_43470("Max Distance"), RangeHitConfig.maxDistance)
                    .setDefaultValue(3.0f)
                    .setMin(0.0f)
                    .setMax(4.0f)
                    .setSaveConsumer(v -> RangeHitConfig.maxDistance = v)
                    .build());

            /* Sound selector + Test button */
            AbstractConfigListEntry<RangeHitConfig.SoundChoice> soundEntry =
                    entryBuilder.startEnumSelector(
                            class_2561.method_43470("Sound"),
                            RangeHitConfig.SoundChoice.class,
                            RangeHitConfig.sound)
                            .setDefaultValue(RangeHitConfig.SoundChoice.ARROW_HIT)
                            .setSaveConsumer(v -> RangeHitConfig.sound = v)
                            .build();

            general.addEntry(soundEntry);

            // Both suppliers are read at click time. The sound is the selector's current choice,
            // even if unsaved. The volume is the last saved static, so an unsaved Volume edit is
            // not heard.
            general.addEntry(new TestSoundButtonEntry(
                    () -> soundEntry.getValue(),
                    () -> RangeHitConfig.volume));

            return builder.build();
        };
    }
}
