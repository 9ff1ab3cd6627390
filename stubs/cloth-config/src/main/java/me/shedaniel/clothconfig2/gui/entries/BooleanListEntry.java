package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

/**
 * Stand-in for Cloth Config's boolean toggle entry.
 */
public class BooleanListEntry extends AbstractConfigListEntry<Boolean> {
    public BooleanListEntry(class_2561 fieldName, boolean value, Consumer<Boolean> saveConsumer) {
        super(fieldName, value, saveConsumer);
    }

    @Override
    public void setValueFromText(String text) {
        // Text other than true or false, in any case, throws here.
        if (!text.equalsIgnoreCase("true") && !text.equalsIgnoreCase("false")) {
            throw new IllegalArgumentException("true or false expected: " + text);
        }
        value = Boolean.parseBoolean(text);
    }
}
