package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import net.minecraft.class_2561;

/**
 * Stand-in for Cloth Config's boolean toggle builder.
 */
public class BooleanToggleBuilder {
    private final class_2561 fieldNameKey;
    private final boolean value;
    private Consumer<Boolean> saveConsumer;

    public BooleanToggleBuilder(class_2561 fieldNameKey, boolean value) {
        this.fieldNameKey = fieldNameKey;
        this.value = value;
    }

    /** The tooltip shows on hover, which this text screen has not. */
    public BooleanToggleBuilder setTooltip(class_2561... tooltip) {
        return this;
    }

    public BooleanToggleBuilder setSaveConsumer(Consumer<Boolean> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public BooleanListEntry build() {
        return new BooleanListEntry(fieldNameKey, value, saveConsumer);
    }
}
