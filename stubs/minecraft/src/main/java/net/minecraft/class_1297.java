package net.minecraft;

/**
 * Stand-in for Minecraft's Entity (intermediary class_1297): an id and whether it was removed.
 */
public class class_1297 {
    private final int id;
    private boolean removed;

    public class_1297(int id) {
        this.id = id;
    }

    /** getId */
    public int method_5628() {
        return id;
    }

    /** isRemoved */
    public boolean method_31481() {
        return removed;
    }

    public void discard() {
        removed = true;
    }
}
