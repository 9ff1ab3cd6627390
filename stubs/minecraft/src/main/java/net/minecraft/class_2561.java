package net.minecraft;

/**
 * Stand-in for Minecraft's Text (intermediary class_2561).
 */
public interface class_2561 {
    /** literal */
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    /** getString */
    String method_10851();
}
