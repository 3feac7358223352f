package me.shedaniel.clothconfig2.gui.entries;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

/**
 * Replacement for Cloth Config's SelectionListEntry: a row that cycles through its values. It may
 * start on a value outside them, and still saves.
 */
public class SelectionListEntry<T> extends FieldListEntry<T> {
    private final List<T> values;

    public SelectionListEntry(class_2561 fieldName, T[] values, T value, T defaultValue, Consumer<T> saveConsumer,
                              Function<T, class_2561> nameProvider) {
        super(fieldName, value, defaultValue, saveConsumer, nameProvider, any -> true);
        this.values = List.of(values);
    }

    /**
     * The user clicks the row: the next value, and after the last the first.
     */
    public void cycle() {
        setValue(values.get((values.indexOf(getValue()) + 1) % values.size()));
    }
}
