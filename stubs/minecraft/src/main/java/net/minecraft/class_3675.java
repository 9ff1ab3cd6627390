package net.minecraft;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Minecraft's InputUtil (intermediary class_3675): key state per window handle, set
 * by the host's console in place of GLFW.
 */
public class class_3675 {
    public static final Map<Long, Set<Integer>> KEYS_DOWN = new ConcurrentHashMap<>();

    /** isKeyPressed */
    public static boolean method_15987(long handle, int code) {
        return KEYS_DOWN.getOrDefault(handle, Set.of()).contains(code);
    }

    /** InputUtil.Type: its KEYSYM constant. */
    public enum class_307 {
        field_1668
    }
}
