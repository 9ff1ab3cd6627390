package me.shedaniel.clothconfig2.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntSliderBuilder;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Stand-in for Cloth Config's builder, entry builder and screen. The screen prints its title, each
 * category and each entry's label and value; the console's "set LABEL = VALUE" edits an entry,
 * "save" hands every value to its save consumer and runs the saving runnable, and closing returns
 * to the parent without saving.
 */
public final class ConfigBuilderImpl implements ConfigBuilder, ConfigEntryBuilder {
    private final Map<String, List<AbstractConfigListEntry>> categories = new LinkedHashMap<>();
    private class_437 parent;
    private class_2561 title = class_2561.method_43470("Config");
    private Runnable savingRunnable = () -> {
    };

    @Override
    public ConfigBuilder setParentScreen(class_437 parent) {
        this.parent = parent;
        return this;
    }

    @Override
    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    @Override
    public ConfigEntryBuilder entryBuilder() {
        return this;
    }

    @Override
    public ConfigCategory getOrCreateCategory(class_2561 categoryKey) {
        List<AbstractConfigListEntry> entries = categories.computeIfAbsent(categoryKey.method_10851(), unused -> new ArrayList<>());
        return new ConfigCategory() {
            @Override
            public ConfigCategory addEntry(AbstractConfigListEntry entry) {
                entries.add(entry);
                return this;
            }
        };
    }

    @Override
    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    @Override
    public BooleanToggleBuilder startBooleanToggle(class_2561 fieldNameKey, boolean value) {
        return new BooleanToggleBuilder(fieldNameKey, value);
    }

    @Override
    public IntSliderBuilder startIntSlider(class_2561 fieldNameKey, int value, int min, int max) {
        return new IntSliderBuilder(fieldNameKey, value, min, max);
    }

    @Override
    public class_437 build() {
        // Unlike Cloth Config's graphical screen, this one only prints lines: the title at y 8,
        // then each category and entry 12 lower, in insertion order.
        return new class_437(title) {
            @Override
            public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
                int y = 8;
                context.method_27534(field_22793, field_22785, field_22789 / 2, y, 0xFFFFFF);
                for (Map.Entry<String, List<AbstractConfigListEntry>> category : categories.entrySet()) {
                    context.method_51433(field_22793, "[" + category.getKey() + "]", 8, y += 12, 0xFFFF55, true);
                    for (AbstractConfigListEntry<?> entry : category.getValue()) {
                        context.method_51433(field_22793, entry.getFieldName().method_10851() + ": " + entry.getValueText(), 16, y += 12, 0xFFFFFF, true);
                    }
                }
            }

            @Override
            public void method_25419() {
                field_22787.method_1507(parent);
            }

            @Override
            public boolean handleConsoleLine(String line) {
                if (line.equals("save")) {
                    categories.values().forEach(entries -> entries.forEach(AbstractConfigListEntry::save));
                    savingRunnable.run();
                    return true;
                }
                // A set line matches an entry by exact label, and the first match in category
                // order wins. An unknown label throws instead of being ignored, and lines that are
                // neither save nor set return false.
                int equals = line.indexOf('=');
                if (!line.startsWith("set ") || equals < 0) {
                    return false;
                }
                String label = line.substring(4, equals).trim();
                for (List<AbstractConfigListEntry> entries : categories.values()) {
                    for (AbstractConfigListEntry<?> entry : entries) {
                        if (entry.getFieldName().method_10851().equals(label)) {
                            entry.setValueFromText(line.substring(equals + 1).trim());
                            return true;
                        }
                    }
                }
                throw new IllegalArgumentException("no entry labelled " + label);
            }
        };
    }
}
