// Stand-in for NeoForge's mod container.
package net.neoforged.fml;

import java.util.*;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Only lists registered config specs, ignoring the type, where NeoForge wraps each in a tracked
 * ModConfig.
 */
public class ModContainer {
    final List<ModConfigSpec> configs = new ArrayList<>();
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public <T> void registerExtensionPoint(Class<T> point, T extension) { extensions.put(point, extension); }
    public <T> Optional<T> getCustomExtension(Class<T> point) { return Optional.ofNullable(point.cast(extensions.get(point))); }
    // Client configs are the only kind here.
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.add(spec); }
}
