package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_6379;

/**
 * Replacement for Cloth Config's AbstractConfigListEntry: one row of a settings screen.
 */
public abstract class AbstractConfigListEntry<T> {
    private final class_2561 fieldName;

    protected AbstractConfigListEntry(class_2561 fieldName) {
        this.fieldName = fieldName;
    }

    public class_2561 getFieldName() {
        return fieldName;
    }

    public abstract T getValue();

    public abstract Optional<T> getDefaultValue();

    public abstract boolean isEdited();

    /**
     * A row whose value is invalid blocks Save.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * Hands the value as edited to the row's save consumer; a row without a value has none.
     */
    public void save() {
    }

    /**
     * Draws the row's name at its left.
     */
    public void render(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX,
                       int mouseY, boolean isHovered, float delta) {
        String name = fieldName.getString();
        if (!name.isEmpty()) {
            context.method_25303(class_310.method_1551().field_1772, name, x, y + (entryHeight - 8) / 2, 0xFFFFFFFF);
        }
    }

    /**
     * The row's widgets, which get the clicks.
     */
    public abstract List<? extends class_364> method_25396();

    public abstract List<? extends class_6379> narratables();
}
