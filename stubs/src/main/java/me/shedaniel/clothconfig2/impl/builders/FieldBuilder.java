package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

/**
 * Replacement for Cloth Config's field builders: the row's name and starting value, then its
 * default, save consumer and value text, then the row.
 */
public class FieldBuilder<T, A extends AbstractConfigListEntry<T>> {
    @FunctionalInterface
    public interface EntryFactory<T, A> {
        A create(class_2561 fieldName, T value, T defaultValue, Consumer<T> saveConsumer,
                 Function<T, class_2561> textGetter);
    }

    private final class_2561 fieldName;
    private final T value;
    private final EntryFactory<T, A> entryFactory;
    private T defaultValue;
    private Consumer<T> saveConsumer;
    /**
     * Defaults to String.valueOf, so a toggle shows true or false; Cloth Config's toggle shows Yes
     * or No by default.
     */
    private Function<T, class_2561> textGetter = value -> class_2561.method_43470(String.valueOf(value));

    public FieldBuilder(class_2561 fieldName, T value, EntryFactory<T, A> entryFactory) {
        this.fieldName = fieldName;
        this.value = value;
        this.entryFactory = entryFactory;
    }

    public FieldBuilder<T, A> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public FieldBuilder<T, A> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public FieldBuilder<T, A> setTextGetter(Function<T, class_2561> textGetter) {
        this.textGetter = textGetter;
        return this;
    }

    public FieldBuilder<T, A> setNameProvider(Function<T, class_2561> nameProvider) {
        return setTextGetter(nameProvider);
    }

    public A build() {
        return entryFactory.create(fieldName, value, defaultValue, saveConsumer, textGetter);
    }
}
