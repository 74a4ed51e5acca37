// Stand-in for Cloth Config's screen builder, and its screen: entries and Save, not drawn.
package me.shedaniel.clothconfig2.api;

import java.util.*;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder {
    private final List<ConfigEntryBuilder.Entry<?>> entries = new ArrayList<>();
    private Component title;
    private Runnable savingRunnable;
    // The screen shows every category's entries in one list.
    private final ConfigCategory category = entry -> {
        entries.add(entry);
        return this.category;
    };

    public static ConfigBuilder create() { return new ConfigBuilder(); }

    // Nothing is drawn, so no screen is gone back to.
    public ConfigBuilder setParentScreen(Screen parent) { return this; }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }
    public ConfigCategory getOrCreateCategory(Component name) { return category; }

    public Screen build() { return new ConfigScreen(); }

    public class ConfigScreen extends Screen {
        public final List<ConfigEntryBuilder.Entry<?>> entries = ConfigBuilder.this.entries;

        ConfigScreen() { super(ConfigBuilder.this.title); }

        public void save() {
            entries.forEach(entry -> entry.save());
            savingRunnable.run();
        }
    }
}
