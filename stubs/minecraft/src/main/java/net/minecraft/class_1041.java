package net.minecraft;

/**
 * Stand-in for Minecraft's Window (intermediary class_1041): only its native handle.
 */
public class class_1041 {
    /**
     * A fixed 1, not a GLFW window pointer as in Minecraft.
     */
    private final long handle = 1L;

    /** getHandle */
    public long method_4490() {
        return handle;
    }
}
