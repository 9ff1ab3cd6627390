package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

/**
 * Stand-in for Cloth Config's integer slider entry: the value moves within its bounds, shown through
 * its text getter.
 */
public class IntegerSliderEntry extends AbstractConfigListEntry<Integer> {
    private final int minimum;
    private final int maximum;
    private final Function<Integer, class_2561> textGetter;

    public IntegerSliderEntry(class_2561 fieldName, int minimum, int maximum, int value, Consumer<Integer> saveConsumer,
                              Function<Integer, class_2561> textGetter) {
        super(fieldName, value, saveConsumer);
        this.minimum = minimum;
        this.maximum = maximum;
        this.textGetter = textGetter;
    }

    @Override
    public void setValueFromText(String text) {
        // Typed text is clamped, so 100 under a 256 minimum gives 256, and non-numeric text
        // throws.
        value = Math.max(minimum, Math.min(maximum, Integer.parseInt(text)));
    }

    @Override
    public String getValueText() {
        return textGetter == null ? super.getValueText() : textGetter.apply(value).method_10851();
    }
}
