package net.minecraft;

/**
 * Stand-in for Minecraft's LightmapTextureManager (intermediary class_765); the game passes it to the
 * world renderer, which draws nothing here.
 */
public class class_765 {
}
