package net.minecraft;

/**
 * Stand-in for Minecraft's MutableText (intermediary class_5250): a literal string.
 */
public class class_5250 implements class_2561 {
    private final String text;

    public class_5250(String text) {
        this.text = text;
    }

    @Override
    public String method_10851() {
        return text;
    }
}
