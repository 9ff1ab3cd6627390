package net.fabricmc.fabric.impl.resource.loader;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_3264;

/**
 * Stand-in for Fabric API's helper implementation: keeps the registered listeners for the game's
 * reload.
 */
public final class ResourceManagerHelperImpl implements ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelperImpl> HELPERS = new EnumMap<>(class_3264.class);

    private final List<IdentifiableResourceReloadListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized ResourceManagerHelperImpl get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, unused -> new ResourceManagerHelperImpl());
    }

    @Override
    public void registerReloadListener(IdentifiableResourceReloadListener listener) {
        // Unlike Fabric API, which skips a listener whose id is already registered, this stub
        // keeps duplicates.
        listeners.add(listener);
    }

    public List<IdentifiableResourceReloadListener> listeners() {
        return listeners;
    }
}
