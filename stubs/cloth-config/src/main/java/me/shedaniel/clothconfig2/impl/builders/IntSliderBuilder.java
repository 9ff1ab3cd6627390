package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;
import net.minecraft.class_2561;

/**
 * Stand-in for Cloth Config's integer slider builder.
 */
public class IntSliderBuilder {
    private final class_2561 fieldNameKey;
    private final int value;
    private final int min;
    private final int max;
    private Consumer<Integer> saveConsumer;
    private Function<Integer, class_2561> textGetter;

    public IntSliderBuilder(class_2561 fieldNameKey, int value, int min, int max) {
        this.fieldNameKey = fieldNameKey;
        this.value = value;
        this.min = min;
        this.max = max;
    }

    /** The tooltip shows on hover, which this text screen has not. */
    public IntSliderBuilder setTooltip(class_2561... tooltip) {
        return this;
    }

    public IntSliderBuilder setTextGetter(Function<Integer, class_2561> textGetter) {
        this.textGetter = textGetter;
        return this;
    }

    public IntSliderBuilder setSaveConsumer(Consumer<Integer> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public IntegerSliderEntry build() {
        return new IntegerSliderEntry(fieldNameKey, min, max, value, saveConsumer, textGetter);
    }
}
