// Stand-in for the game's text: a key and its arguments, resolved through the
// assets/*/lang/en_us.json files in the class path's folders.
package net.minecraft.network.chat;

import java.nio.file.*;
import java.util.*;

import com.google.gson.Gson;

public record Component(String key, Object... args) {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    static {
        try {
            for (var assets : Collections.list(ClassLoader.getSystemResources("assets"))) {
                for (Path lang : Files.walk(Path.of(assets.toURI())).filter(path -> path.endsWith("lang/en_us.json")).toList()) {
                    LANGUAGE.putAll(new Gson().fromJson(Files.readString(lang), Map.class));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Component translatable(String key, Object... args) { return new Component(key, args); }
    public String getString() { return String.format(LANGUAGE.getOrDefault(key, key), args); }
    public String toString() { return getString(); }
}
