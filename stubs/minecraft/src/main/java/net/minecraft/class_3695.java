package net.minecraft;

/**
 * Stand-in for Minecraft's Profiler (intermediary class_3695); the mod only passes it on.
 */
public interface class_3695 {
}
