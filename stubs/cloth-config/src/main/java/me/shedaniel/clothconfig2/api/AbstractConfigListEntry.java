package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.class_2561;

/**
 * Stand-in for Cloth Config's list entry: a labelled value that the player edits and that saving
 * hands to its save consumer.
 */
public abstract class AbstractConfigListEntry<T> {
    private final class_2561 fieldName;
    private final Consumer<T> saveConsumer;
    protected T value;

    protected AbstractConfigListEntry(class_2561 fieldName, T value, Consumer<T> saveConsumer) {
        this.fieldName = fieldName;
        this.value = value;
        this.saveConsumer = saveConsumer;
    }

    public class_2561 getFieldName() {
        return fieldName;
    }

    public T getValue() {
        return value;
    }

    /** Takes the value the player typed. */
    public abstract void setValueFromText(String text);

    /** The value as the screen shows it. */
    public String getValueText() {
        return String.valueOf(value);
    }

    public void save() {
        if (saveConsumer != null) {
            saveConsumer.accept(value);
        }
    }
}
