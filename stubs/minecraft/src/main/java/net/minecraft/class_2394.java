package net.minecraft;

/**
 * Stand-in for Minecraft's ParticleEffect (intermediary class_2394).
 */
public interface class_2394 {
    /** asString */
    String method_10293();
}
