/*
 * Cloth Config's ConfigBuilder offers many more options than these few.
 */
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.ConfigBuilderImpl;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Stand-in for Cloth Config's ConfigBuilder: categories of entries, and what saving runs.
 */
public interface ConfigBuilder {
    static ConfigBuilder create() {
        return new ConfigBuilderImpl();
    }

    ConfigBuilder setParentScreen(class_437 parent);

    ConfigBuilder setTitle(class_2561 title);

    ConfigEntryBuilder entryBuilder();

    ConfigCategory getOrCreateCategory(class_2561 categoryKey);

    ConfigBuilder setSavingRunnable(Runnable savingRunnable);

    class_437 build();
}
