/*
 * Shows one centered button in a Cloth Config list that opens the custom sounds folder. It then
 * polls on each render until RangeHitSoundManager reports a custom sound whose key was not seen
 * yet, and passes that key to the supplied consumer. The known-key set and the awaiting flag are
 * shared by the click handler, render and detectNewCustomSound, so detection starts only after a
 * click.
 */
package com.example.rangehit;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.entries.TooltipListEntry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_6379;

@Environment(EnvType.CLIENT)
public class CustomSoundImportButtonEntry extends TooltipListEntry<Object> {
    private final class_4185 importButton;
    private final Consumer<String> onCustomSoundDetected;
    /**
     * Seeded in the constructor with the keys of sounds that are custom at that moment, so only
     * sounds added afterwards count as new; it grows by one key per detection.
     */
    private final Set<String> knownCustomSoundKeys = new HashSet<>();
    /**
     * Set by a click and cleared after one detection, so the consumer fires at most once per
     * click.
     */
    private boolean awaitingImport;

    public CustomSoundImportButtonEntry(Consumer<String> onCustomSoundDetected) {
        super(class_2561.method_43473(), null, false);
        this.onCustomSoundDetected = onCustomSoundDetected;

        for (RangeHitSoundManager.SoundOption option : RangeHitSoundManager.getAvailableCustomSounds()) {
            if (option.isCustom()) {
                knownCustomSoundKeys.add(option.key());
            }
        }

        this.importButton = class_4185.method_46430(class_2561.method_43470("Import Custom Sounds"), button -> {
            awaitingImport = true;
            RangeHitSoundManager.openCustomSoundsFolder();
        }).method_46434(0, 0, 200, 20).method_46431();
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public Optional<Object> getDefaultValue() {
        return Optional.empty();
    }

    @Override
    public boolean isEdited() {
        return false;
    }

    @Override
    public void render(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX,
                       int mouseY, boolean isHovered, float delta) {
        super.render(context, index, y, x, entryWidth, entryHeight, mouseX, mouseY, isHovered, delta);
        // Polling on each frame lets the entry notice sounds added while the screen stays open;
        // the method returns at once until the button has been clicked.
        detectNewCustomSound();
        importButton.method_46421(x + entryWidth / 2 - 100);
        importButton.method_46419(y);
        importButton.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public List<? extends class_364> method_25396() {
        return Collections.singletonList(importButton);
    }

    @Override
    public List<? extends class_6379> narratables() {
        return Collections.singletonList(importButton);
    }

    // After the import button was pressed, reports the first custom sound that was not known before.
    private void detectNewCustomSound() {
        if (!awaitingImport) {
            return;
        }

        RangeHitSoundManager.SoundOption newestSound = RangeHitSoundManager.getNewestCustomSound(knownCustomSoundKeys);
        // With no new sound yet, the flag stays set and the check repeats on the next frame.
        if (newestSound == null) {
            return;
        }

        // Recording the key before calling the consumer keeps a later click from reporting the
        // same sound again.
        knownCustomSoundKeys.add(newestSound.key());
        awaitingImport = false;
        onCustomSoundDetected.accept(newestSound.key());
    }
}
