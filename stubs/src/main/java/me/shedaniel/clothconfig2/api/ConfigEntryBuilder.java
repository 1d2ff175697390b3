// Stand-in for Cloth Config's ConfigEntryBuilder.
package me.shedaniel.clothconfig2.api;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    public FieldBuilder<Float> startFloatField(Component label, float value) { return new FieldBuilder<>(label, value, Float::valueOf); }

    public FieldBuilder<Boolean> startBooleanToggle(Component label, boolean value) {
        return new FieldBuilder<>(label, value, text -> {
            // Typed here, whereas Cloth Config's toggle is clicked.
            if (!text.matches("true|false")) throw new IllegalArgumentException();
            return Boolean.valueOf(text);
        });
    }
}
