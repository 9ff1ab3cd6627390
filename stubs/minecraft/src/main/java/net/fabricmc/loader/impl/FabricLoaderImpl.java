package net.fabricmc.loader.impl;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.Launcher;

/**
 * Stand-in for Fabric Loader's implementation, over the mods the launcher found.
 */
public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (Launcher.ModInfo mod : Launcher.mods()) {
            for (String className : mod.entrypoints().getOrDefault(key, List.of())) {
                try {
                    Class<?> entrypoint = Class.forName(className, true, FabricLoaderImpl.class.getClassLoader());
                    // Only no-argument classes are created here, whereas Fabric Loader also
                    // accepts field or method references and throws EntrypointException on
                    // failure.
                    entrypoints.add(type.cast(entrypoint.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException("Could not create entry point " + className + " of " + mod.id(), ex);
                }
            }
        }
        return entrypoints;
    }

    @Override
    public boolean isModLoaded(String id) {
        return Launcher.mods().stream().anyMatch(mod -> mod.id().equals(id));
    }

    @Override
    public Path getGameDir() {
        return Launcher.gameDir();
    }

    @Override
    public Path getConfigDir() {
        return Launcher.gameDir().resolve("config");
    }
}
