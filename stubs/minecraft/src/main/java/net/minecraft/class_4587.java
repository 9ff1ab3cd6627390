package net.minecraft;

/**
 * Stand-in for Minecraft's MatrixStack (intermediary class_4587); the game passes it to the
 * world renderer, which draws nothing here.
 */
public class class_4587 {
}
