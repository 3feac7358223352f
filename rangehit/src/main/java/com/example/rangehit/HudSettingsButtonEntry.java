/*
 * Shows one centered button in a Cloth Config list. When it is clicked, the entry asks the
 * supplier for a screen and passes it to method_1507 on the object returned by
 * class_310.method_1551. The entry holds no config value of its own.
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
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6379;

@Environment(EnvType.CLIENT)
public class HudSettingsButtonEntry extends TooltipListEntry<Object> {
    private final class_4185 button;

    public HudSettingsButtonEntry(Supplier<class_437> screenSupplier) {
        super(class_2561.method_43473(), null, false);
        // The supplier is called inside the click handler, not here, so the screen is built at
        // click time rather than when the list is made.
        this.button = class_4185.method_46430(class_2561.method_43470("HUD Settings"), btn ->
            class_310.method_1551().method_1507(screenSupplier.get())
        ).method_46434(0, 0, 200, 20).method_46431();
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
        // Always false, since there is no value here that could differ from a default.
        return false;
    }

    @Override
    public void render(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isHovered, float delta) {
        super.render(context, index, y, x, entryWidth, entryHeight, mouseX, mouseY, isHovered, delta);
        // Centers the 200-wide button: with x 10 and entryWidth 300, its left edge is 10 + 150 -
        // 100 = 60, so it spans 60 to 260 around the midpoint 160.
        button.method_46421(x + entryWidth / 2 - 100);
        button.method_46419(y);
        button.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public List<? extends class_364> method_25396() {
        // The same single button is returned here and from narratables, so it is the only element
        // this entry exposes.
        return Collections.singletonList(button);
    }

    @Override
    public List<? extends class_6379> narratables() {
        return Collections.singletonList(button);
    }
}
