package com.example.rangehit;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.gui.entries.TooltipListEntry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_6379;
import net.minecraft.class_7923;

/**
 * A button-only row with no value. isEdited is always false, so the row never marks the screen as
 * changed or takes part in saving.
 */
@Environment(EnvType.CLIENT)
public class TestSoundButtonEntry extends TooltipListEntry<Object> {

    private final class_4185 button;
    private final Supplier<RangeHitConfig.SoundChoice> soundSupplier;
    private final Supplier<Float> volumeSupplier;

    public TestSoundButtonEntry(Supplier<RangeHitConfig.SoundChoice> soundSupplier,
                                Supplier<Float> volumeSupplier) {
        // An empty label means the row shows only the button.
        super(class_2561.method_43473(), null, false);
        this.soundSupplier = soundSupplier;
        this.volumeSupplier = volumeSupplier;

        // The button is fixed at 200 by 20. Its 0,0 position is replaced on every render.
        this.button = class_4185.method_46430(class_2561.method_43470("\u25b6 Play Test Sound"),
                        btn -> playCurrentSound())
                .method_46434(0, 0, 200, 20)
                .method_46431();
    }

    private void playCurrentSound() {
        class_310 client = class_310.method_1551();
        RangeHitConfig.SoundChoice choice = soundSupplier.get();
        class_3414 sfx = class_7923.field_41172.method_63535(
                class_2960.method_60655("minecraft", choice.soundId));
        if (sfx != null) {
            // The argument order differs from the world call in RangeHitMod. Here 1.0f comes
            // before the volume value.
            client.method_1483().method_4873(
                    class_1109.method_4757(sfx, 1.0f, volumeSupplier.get()));
        }
    }

    @Override public Object getValue() { return null; }
    @Override public Optional<Object> getDefaultValue() { return Optional.empty(); }
    @Override public boolean isEdited() { return false; }

    @Override
    public void render(class_332 ctx, int index, int y, int x, int width,
                       int height, int mouseX, int mouseY, boolean hovered, float delta) {
        super.render(ctx, index, y, x, width, height, mouseX, mouseY, hovered, delta);
        // Subtracting half the width of 200 centres the button. For example, x 10 and width 300
        // give 60, so it spans 60 to 260 around the centre at 160.
        button.method_46421(x + width / 2 - 100);
        button.method_46419(y);
        button.method_25394(ctx, mouseX, mouseY, delta);
    }

    /**
     * Returning the button as the only child lets the entry forward mouse and key input to it.
     * Without it, clicks are never received.
     */
    @Override public List<? extends class_364> method_25396()  { return Collections.singletonList(button); }
    @Override public List<? extends class_6379> narratables() { return Collections.singletonList(button); }
}
