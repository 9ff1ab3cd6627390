package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Minecraft's KeyBinding (intermediary class_304): counts presses of its key until
 * they are drained.
 */
public class class_304 {
    private static final List<class_304> ALL = new CopyOnWriteArrayList<>();

    private final String translationKey;
    private final int code;
    private final String category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
        ALL.add(this);
    }

    /** wasPressed: true once for each press. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** onKeyPressed: a key went down. */
    public static void onKeyPressed(int code) {
        // Every binding on the code counts a press, where Minecraft keeps one binding per key.
        for (class_304 binding : ALL) {
            if (binding.code == code) {
                binding.timesPressed++;
            }
        }
    }
}
