package net.minecraft;

/**
 * Stand-in for Minecraft's DrawContext (intermediary class_332): each text drawn is printed as a
 * line; fills draw nothing.
 */
public class class_332 {
    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /** drawText */
    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        // Prints the text; Minecraft draws it.
        System.out.println(text);
        return x + renderer.method_1727(text);
    }

    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        System.out.println(text.method_10851());
    }

    /** drawCenteredTextWithShadow */
    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        System.out.println(text);
    }
}
