package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Stand-in for Minecraft's ReloadableResourceManagerImpl (intermediary class_3304) over one
 * resource-pack folder laid out as assets/&lt;namespace&gt;/&lt;path&gt;.
 */
public class class_3304 implements class_3300 {
    private final Path packRoot;

    public class_3304(Path packRoot) {
        this.packRoot = packRoot;
    }

    @Override
    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, class_3298> found = new TreeMap<>(Comparator.comparing(class_2960::toString));
        // Only one pack folder is read, whereas Minecraft's manager merges every enabled pack,
        // with later packs replacing earlier ones' files.
        Path assets = packRoot.resolve("assets");
        if (!Files.isDirectory(assets)) {
            return found;
        }
        try (Stream<Path> namespaces = Files.list(assets)) {
            for (Path namespace : namespaces.toList()) {
                Path start = namespace.resolve(startingPath);
                if (!Files.isDirectory(start)) {
                    continue;
                }
                try (Stream<Path> files = Files.walk(start)) {
                    for (Path file : files.filter(Files::isRegularFile).toList()) {
                        String path = namespace.relativize(file).toString().replace('\\', '/');
                        class_2960 id;
                        try {
                            id = new class_2960(namespace.getFileName().toString(), path);
                        } catch (IllegalArgumentException invalidPath) {
                            continue;
                        }
                        if (allowedPathPredicate.test(id)) {
                            found.put(id, new class_3298(file));
                        }
                    }
                }
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return found;
    }
}
