package me.shedaniel.clothconfig2.gui.entries;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_6379;

/**
 * Replacement for Cloth Config's value rows (toggle, slider, colour field, text description): the
 * value as the user edits it, its default, its save consumer and the text it shows.
 */
public class FieldListEntry<T> extends TooltipListEntry<T> {
    private final T original;
    private final T defaultValue;
    private final Consumer<T> saveConsumer;
    private final Function<T, class_2561> textGetter;
    private final Predicate<T> validator;
    private T value;

    public FieldListEntry(class_2561 fieldName, T value, T defaultValue, Consumer<T> saveConsumer,
                          Function<T, class_2561> textGetter, Predicate<T> validator) {
        super(fieldName, null, false);
        this.original = value;
        this.value = value;
        this.defaultValue = defaultValue;
        this.saveConsumer = saveConsumer;
        this.textGetter = textGetter;
        this.validator = validator;
    }

    @Override
    public T getValue() {
        return value;
    }

    /**
     * The user edits the row.
     */
    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public Optional<T> getDefaultValue() {
        return Optional.ofNullable(defaultValue);
    }

    @Override
    public boolean isEdited() {
        return !Objects.equals(value, original);
    }

    @Override
    public boolean isValid() {
        return validator.test(value);
    }

    @Override
    public void save() {
        if (saveConsumer != null) {
            saveConsumer.accept(value);
        }
    }

    /**
     * The name at the left, the value's text in the middle.
     */
    @Override
    public void render(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX,
                       int mouseY, boolean isHovered, float delta) {
        super.render(context, index, y, x, entryWidth, entryHeight, mouseX, mouseY, isHovered, delta);
        if (value != null) {
            context.method_25303(class_310.method_1551().field_1772, textGetter.apply(value).getString(),
                x + entryWidth / 2, y + (entryHeight - 8) / 2, 0xFFFFFFFF);
        }
    }

    /**
     * No widgets here, so clicks reach nothing; Cloth Config's rows list their buttons and text
     * fields.
     */
    @Override
    public List<? extends class_364> method_25396() {
        return List.of();
    }

    @Override
    public List<? extends class_6379> narratables() {
        return List.of();
    }
}
