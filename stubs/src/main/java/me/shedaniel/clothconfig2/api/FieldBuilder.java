// Stand-in for Cloth Config's field builders; the built entry is the builder itself.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class FieldBuilder<T extends Comparable<T>> {
    final Component label;
    private final Function<String, T> parser;
    String text;
    private T defaultValue, min, max;
    private Consumer<T> saveConsumer;

    FieldBuilder(Component label, T value, Function<String, T> parser) {
        this.label = label;
        this.text = String.valueOf(value);
        this.parser = parser;
    }

    /**
     * Cloth Config uses the default for its reset button; this stub only shows it in toString.
     */
    public FieldBuilder<T> setDefaultValue(T defaultValue) { this.defaultValue = defaultValue; return this; }
    public FieldBuilder<T> setMin(T min) { this.min = min; return this; }
    public FieldBuilder<T> setMax(T max) { this.max = max; return this; }
    /**
     * The tooltip is dropped here, unlike in Cloth Config.
     */
    public FieldBuilder<T> setTooltip(Component... tooltip) { return this; }
    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) { this.saveConsumer = saveConsumer; return this; }
    public FieldBuilder<T> build() { return this; }

    T value() {
        T value = null;
        String problem;
        try {
            value = parser.apply(text);
            problem = min != null && value.compareTo(min) < 0 ? " is below " + min : max != null && value.compareTo(max) > 0 ? " is above " + max : null;
        } catch (IllegalArgumentException e) {
            problem = e instanceof NumberFormatException ? " is not a number" : " is not true or false";
        }
        if (problem != null) throw new IllegalArgumentException(label.text() + ": " + text + problem);
        return value;
    }

    void save() { saveConsumer.accept(value()); }

    @Override
    public String toString() { return label.text() + " = " + text + " (default " + defaultValue + (min == null ? "" : ", " + min + " to " + max) + ")"; }
}
