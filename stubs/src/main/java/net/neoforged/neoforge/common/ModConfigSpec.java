// Stand-in for NeoForge's config spec: values kept in a TOML file with their comments.
package net.neoforged.neoforge.common;

import java.nio.file.Path;
import java.util.*;
import java.util.function.*;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ModConfigSpec {
    static {
        // Entries are written in the order they are defined.
        Config.setInsertionOrderPreserved(true);
    }

    private final ConfigSpec spec = new ConfigSpec();
    private final Map<String, String> comments = new HashMap<>();
    private CommentedFileConfig config;

    // Called by the loader: a missing, invalid or out-of-range entry gets its default.
    public void load(Path file) {
        config = CommentedFileConfig.builder(file).sync().build();
        config.load();
        spec.correct(config);
        comments.forEach((path, comment) -> config.setComment(path, " " + comment));
        save();
    }

    public void save() { config.save(); }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            spec.spec.define(path, defaultValue);
            return add(new BooleanValue(), path);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            spec.spec.defineInRange(path, defaultValue, min, max);
            return add(new DoubleValue(), path);
        }

        private <V extends ConfigValue<?>> V add(V value, String path) {
            // The comment is kept after each define, so a later value defined without its own
            // comment gets the previous one, where NeoForge's builder gives a comment to the next
            // value only.
            spec.comments.put(path, comment);
            value.spec = spec;
            value.path = path;
            return value;
        }

        public ModConfigSpec build() { return spec; }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        ModConfigSpec spec;
        String path;

        public T get() { return Objects.requireNonNull(spec.config, "Cannot get config value before config is loaded.").get(path); }

        public void set(T value) { spec.config.set(path, value); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
        public boolean getAsBoolean() { return get(); }
    }

    public static class DoubleValue extends ConfigValue<Double> { }
}
