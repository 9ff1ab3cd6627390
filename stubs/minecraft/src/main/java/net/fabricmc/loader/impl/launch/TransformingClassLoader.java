package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader's Knot class loader: child-first for game and mod classes, each passed
 * through the Mixin transformer as it is defined.
 */
final class TransformingClassLoader extends URLClassLoader {
    private static final String[] PARENT_PACKAGES = {
        "java.", "org.spongepowered.", "com.llamalad7.mixinextras.", "org.objectweb.asm.", "com.google.",
        "net.fabricmc.loader.impl.launch."
    };

    static {
        registerAsParallelCapable();
    }

    private volatile IMixinTransformer transformer;

    TransformingClassLoader(URL[] urls, ClassLoader parent) {
        super("knot", urls, parent);
    }

    void setTransformer(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    boolean isClassLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes = isParentPackage(name) ? null : ownClassBytes(name);
                if (bytes == null) {
                    return super.loadClass(name, resolve);
                }
                if (transformer != null) {
                    // Only Mixin transforms the bytes here, whereas Knot also runs Fabric's own
                    // transforms, such as access wideners, before Mixin.
                    bytes = transformer.transformClassBytes(name, name, bytes);
                }
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }

    private static boolean isParentPackage(String name) {
        for (String prefix : PARENT_PACKAGES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private byte[] ownClassBytes(String name) {
        URL url = findResource(name.replace('.', '/') + ".class");
        if (url == null) {
            return null;
        }
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
