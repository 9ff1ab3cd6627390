package net.minecraft;

/**
 * Stand-in for Minecraft's Camera (intermediary class_4184); the game passes it to the
 * world renderer, which draws nothing here.
 */
public class class_4184 {
}
