/*
 * Cloth Config's entry builder has many more start methods.
 */
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntSliderBuilder;
import net.minecraft.class_2561;

/**
 * Stand-in for Cloth Config's ConfigEntryBuilder.
 */
public interface ConfigEntryBuilder {
    BooleanToggleBuilder startBooleanToggle(class_2561 fieldNameKey, boolean value);

    IntSliderBuilder startIntSlider(class_2561 fieldNameKey, int value, int min, int max);
}
