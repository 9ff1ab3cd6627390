package net.minecraft;

/**
 * Stand-in for Minecraft's WorldRenderer (intermediary class_761): counts the chunk rebuilds that
 * were scheduled, with no renderer behind it.
 */
public class class_761 {
    private int scheduledRebuilds;

    /** scheduleBlockRenders */
    public void method_18146(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        scheduledRebuilds++;
    }

    public int scheduledRebuilds() {
        return scheduledRebuilds;
    }
}
