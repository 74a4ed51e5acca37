// Stand-in for Cloth Config's entry builder, with the entry that it builds.
package me.shedaniel.clothconfig2.api;

import java.util.Arrays;
import java.util.function.*;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    public Entry<Boolean> startBooleanToggle(Component label, boolean value) { return new Entry<>(label, value, Boolean::valueOf); }

    public Entry<Integer> startIntSlider(Component label, int value, int min, int max) {
        return new Entry<>(label, value, text -> Math.max(min, Math.min(max, Integer.parseInt(text))));
    }

    public Entry<Void> startTextDescription(Component text) { return new Entry<>(text, null, null); }

    // Builder and entry in one.
    public static class Entry<T> {
        public final Component label;
        private final Function<String, T> parser;
        private T value;
        private Component[] tooltip;
        /**
         * With no text getter set, the value itself is printed, so a toggle reads true or false,
         * where Cloth Config shows Yes or No.
         */
        private Function<T, ?> textGetter = value -> value;
        private Consumer<T> saveConsumer = value -> { };

        Entry(Component label, T value, Function<String, T> parser) {
            this.label = label;
            this.value = value;
            this.parser = parser;
        }

        // No reset button is drawn, so the default is not kept.
        public Entry<T> setDefaultValue(T defaultValue) { return this; }

        public Entry<T> setTooltip(Component... tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Entry<T> setTextGetter(Function<T, Component> textGetter) {
            this.textGetter = textGetter;
            return this;
        }

        public Entry<T> setSaveConsumer(Consumer<T> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public Entry<T> build() { return this; }
        public String text() { return parser == null ? "" : "" + textGetter.apply(value); }
        public String tooltip() { return Arrays.toString(tooltip); }

        // A text description has no value to set.
        public void set(String text) { value = parser.apply(text); }
        void save() { saveConsumer.accept(value); }
    }
}
