// Stand-in for Cloth Config's screen: entries are set by label, and saving checks every entry first.
package me.shedaniel.clothconfig2.api;

import java.util.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreen extends Screen {
    final Map<Component, ConfigCategory> categories = new LinkedHashMap<>();
    Runnable savingRunnable;

    private List<FieldBuilder<?>> entries() { return categories.values().stream().flatMap(ConfigCategory::stream).toList(); }

    public FieldBuilder<?> set(String label, String text) {
        FieldBuilder<?> entry = entries().stream().filter(e -> e.label.text().equals(label)).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("no entry " + label));
        entry.text = text;
        return entry;
    }

    public void save() {
        entries().forEach(FieldBuilder::value);
        entries().forEach(FieldBuilder::save);
        savingRunnable.run();
    }
}
