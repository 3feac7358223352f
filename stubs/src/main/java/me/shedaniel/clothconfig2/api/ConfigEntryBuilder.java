package me.shedaniel.clothconfig2.api;

import java.util.Locale;
import java.util.function.Predicate;

import me.shedaniel.clothconfig2.gui.entries.FieldListEntry;
import me.shedaniel.clothconfig2.gui.entries.SelectionListEntry;
import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.minecraft.class_2561;

/**
 * Replacement for Cloth Config's ConfigEntryBuilder: starts the builder of each kind of row.
 */
public class ConfigEntryBuilder {
    public FieldBuilder<Boolean, FieldListEntry<Boolean>> startBooleanToggle(class_2561 fieldName, boolean value) {
        return field(fieldName, value, toggled -> toggled != null);
    }

    /**
     * A value outside min..max is invalid.
     */
    public FieldBuilder<Integer, FieldListEntry<Integer>> startIntSlider(class_2561 fieldName, int value, int min,
                                                                          int max) {
        return field(fieldName, value, position -> position != null && position >= min && position <= max);
    }

    public <E extends Enum<E>> FieldBuilder<E, SelectionListEntry<E>> startEnumSelector(class_2561 fieldName,
                                                                                        Class<E> type, E value) {
        return startSelector(fieldName, type.getEnumConstants(), value);
    }

    public <T> FieldBuilder<T, SelectionListEntry<T>> startSelector(class_2561 fieldName, T[] values, T value) {
        return new FieldBuilder<>(fieldName, value,
            (name, current, defaultValue, saveConsumer, nameProvider) ->
                new SelectionListEntry<>(name, values, current, defaultValue, saveConsumer, nameProvider));
    }

    public FieldBuilder<Integer, FieldListEntry<Integer>> startAlphaColorField(class_2561 fieldName, int argb) {
        return field(fieldName, argb, color -> color != null)
            .setTextGetter(color -> class_2561.method_43470(String.format(Locale.ROOT, "#%08X", color)));
    }

    /**
     * A row with a name and no value.
     */
    public FieldBuilder<Object, FieldListEntry<Object>> startTextDescription(class_2561 text) {
        // Here a text description is a value row with a null value that is always valid; Cloth
        // Config gives a separate TextDescriptionBuilder for it instead.
        return field(text, null, nothing -> true);
    }

    private static <T> FieldBuilder<T, FieldListEntry<T>> field(class_2561 fieldName, T value, Predicate<T> validator) {
        return new FieldBuilder<>(fieldName, value,
            (name, current, defaultValue, saveConsumer, textGetter) ->
                new FieldListEntry<>(name, current, defaultValue, saveConsumer, textGetter, validator));
    }
}
