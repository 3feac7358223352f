/*
 * A Cloth Config list entry that stores no value and shows a single centered button which plays a
 * sound. The sound and volume suppliers are read at click time, so the button always plays
 * whatever the surrounding screen currently selects. getValue, getDefaultValue and isEdited report
 * nothing, so the entry never marks the screen edited or contributes to saving.
 */
package com.example.rangehit;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.gui.entries.TooltipListEntry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_6379;

@Environment(EnvType.CLIENT)
public class TestSoundButtonEntry extends TooltipListEntry {
    private static final int BUTTON_WIDTH = 200;
    private final class_4185 button;
    private final Supplier<RangeHitSoundManager.SoundOption> soundSupplier;
    private final Supplier<Float> volumeSupplier;

    public TestSoundButtonEntry(String label, Supplier<RangeHitSoundManager.SoundOption> soundSupplier, Supplier<Float> volumeSupplier) {
        super(class_2561.method_43473(), null, false);
        this.soundSupplier = soundSupplier;
        this.volumeSupplier = volumeSupplier;
        // Created at the origin with a 200-wide, 20-tall size; its position is reassigned on every
        // render.
        this.button = class_4185.method_46430(class_2561.method_43470(label), btn -> playCurrentSound())
            .method_46434(0, 0, BUTTON_WIDTH, 20)
            .method_46431();
    }

    /**
     * A null option from the supplier is ignored; otherwise the sound plays at the supplied volume
     * with pitch fixed at 1.0.
     */
    private void playCurrentSound() {
        RangeHitSoundManager.SoundOption sound = soundSupplier.get();
        if (sound != null) {
            sound.play(volumeSupplier.get(), 1.0f);
        }
    }

    @Override public Object getValue() { return null; }
    @Override public Optional getDefaultValue() { return Optional.empty(); }
    @Override public boolean isEdited() { return false; }

    @Override
    public void render(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isHovered, float delta) {
        super.render(context, index, y, x, entryWidth, entryHeight, mouseX, mouseY, isHovered, delta);
        // Centers the button: an entry at x=10 that is 400 wide puts the button at 10 + 200 - 100
        // = 110, aligned with the top of the row.
        this.button.method_46421(x + entryWidth / 2 - BUTTON_WIDTH / 2);
        this.button.method_46419(y);
        this.button.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * The button is the only element returned by both method_25396 and narratables.
     */
    @Override public List<? extends class_364> method_25396() { return Collections.singletonList(button); }
    @Override public List<? extends class_6379> narratables() { return Collections.singletonList(button); }
}
