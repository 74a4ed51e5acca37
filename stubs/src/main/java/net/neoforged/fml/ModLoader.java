// Stand-in for NeoForge's mod loader: constructs each client mod, then loads its configs.
package net.neoforged.fml;

import java.nio.file.*;
import java.util.*;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

public class ModLoader {
    // Each mods.toml, by the folder that holds it.
    public static Map<Path, Config> manifests() throws Exception {
        Map<Path, Config> manifests = new LinkedHashMap<>();
        for (var url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            manifests.put(Path.of(url.toURI()).getParent().getParent(), new TomlParser().parse(url));
        }
        return manifests;
    }

    public static List<ModContainer> load(Path gameDir) throws Exception {
        List<ModContainer> containers = new ArrayList<>();
        for (var manifest : manifests().entrySet()) {
            for (Config mod : manifest.getValue().<List<Config>>get("mods")) {
                String modId = mod.get("modId");
                ModContainer container = new ModContainer();
                for (Path file : Files.walk(manifest.getKey()).filter(path -> path.toString().endsWith(".class")).toList()) {
                    // Only a class that names @Mod is loaded: a mixin class must not be.
                    if (!new String(Files.readAllBytes(file), "ISO-8859-1").contains("Lnet/neoforged/fml/common/Mod;")) {
                        continue;
                    }
                    Class<?> type = Class.forName(manifest.getKey().relativize(file).toString().replace(".class", "").replace('/', '.'));
                    Mod annotation = type.getAnnotation(Mod.class);
                    if (annotation != null && annotation.value().equals(modId) && List.of(annotation.dist()).contains(Dist.CLIENT)) {
                        // Only a constructor taking just the ModContainer is called, where
                        // NeoForge also accepts constructors taking the mod's event bus or the
                        // Dist.
                        type.getConstructor(ModContainer.class).newInstance(container);
                    }
                }
                for (var config : container.configs) {
                    Files.createDirectories(gameDir.resolve("config"));
                    config.load(gameDir.resolve("config/" + modId + "-client.toml"));
                }
                containers.add(container);
            }
        }
        return containers;
    }
}
