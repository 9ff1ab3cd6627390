package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Stand-in for the Fabric Loader launcher: finds the mods in the game folder's mods/ by their
 * fabric.mod.json, applies their mixin configs with the real Mixin through a transforming class
 * loader, and starts the stand-in game in that loader. Usage: Launcher [gameDir].
 */
public final class Launcher {
    private static Path gameDir;
    private static List<ModInfo> mods = List.of();
    private static TransformingClassLoader loader;

    private Launcher() {
    }

    public record ModInfo(String id, Path jar, Map<String, List<String>> entrypoints, List<String> mixins) {
    }

    public static void main(String[] args) throws Exception {
        gameDir = Path.of(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        // Only .jar files directly in mods/ are read, whereas Fabric Loader also loads nested jars
        // and classpath mods and checks each mod's dependencies.
        mods = discoverMods(gameDir.resolve("mods"));

        List<URL> urls = new ArrayList<>();
        urls.add(Launcher.class.getProtectionDomain().getCodeSource().getLocation());
        for (ModInfo mod : mods) {
            urls.add(mod.jar().toUri().toURL());
        }
        loader = new TransformingClassLoader(urls.toArray(URL[]::new), Launcher.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(loader);

        // No target class may be loaded before the environment reaches DEFAULT.
        MixinBootstrap.init();
        MixinExtrasBootstrap.init();
        for (ModInfo mod : mods) {
            mod.mixins().forEach(Mixins::addConfiguration);
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    static List<ModInfo> discoverMods(Path modsDir) throws IOException {
        List<ModInfo> found = new ArrayList<>();
        if (!Files.isDirectory(modsDir)) {
            return found;
        }
        try (Stream<Path> files = Files.list(modsDir)) {
            for (Path jar : files.filter(file -> file.toString().endsWith(".jar")).sorted().toList()) {
                try (ZipFile zip = new ZipFile(jar.toFile())) {
                    if (zip.getEntry("fabric.mod.json") == null) {
                        continue;
                    }
                    JsonObject json;
                    try (Reader reader = new InputStreamReader(zip.getInputStream(zip.getEntry("fabric.mod.json")), StandardCharsets.UTF_8)) {
                        json = JsonParser.parseReader(reader).getAsJsonObject();
                    }
                    Map<String, List<String>> entrypoints = new LinkedHashMap<>();
                    if (json.has("entrypoints")) {
                        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("entrypoints").entrySet()) {
                            entrypoints.put(entry.getKey(), strings(entry.getValue()));
                        }
                    }
                    // Entry points and mixin configs must be plain strings here, whereas
                    // fabric.mod.json also allows objects with an adapter or environment, which
                    // getAsString rejects.
                    found.add(new ModInfo(json.get("id").getAsString(), jar, entrypoints,
                            json.has("mixins") ? strings(json.get("mixins")) : List.of()));
                }
            }
        }
        return found;
    }

    private static List<String> strings(JsonElement array) {
        List<String> values = new ArrayList<>();
        array.getAsJsonArray().forEach(element -> values.add(element.getAsString()));
        return values;
    }

    public static Path gameDir() {
        return gameDir;
    }

    public static List<ModInfo> mods() {
        return mods;
    }

    static TransformingClassLoader loader() {
        return loader;
    }
}
