package net.minecraft;

/**
 * Stand-in for Minecraft's GameRenderer (intermediary class_757); the game passes it to the
 * world renderer, which draws nothing here.
 */
public class class_757 {
}
