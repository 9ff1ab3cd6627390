package net.minecraft;

/**
 * Stand-in for Minecraft's TextRenderer (intermediary class_327): six pixels a character.
 */
public class class_327 {
    /** getWidth */
    public int method_1727(String text) {
        // Six pixels for every character, where Minecraft adds up each glyph's own width.
        return text.length() * 6;
    }
}
