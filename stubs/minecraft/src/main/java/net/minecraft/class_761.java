package net.minecraft;

import org.joml.Matrix4f;

/**
 * Stand-in for Minecraft's WorldRenderer (intermediary class_761): counts the chunk rebuilds that
 * were scheduled, with no renderer behind it.
 */
public class class_761 {
    private int scheduledRebuilds;

    /** scheduleBlockRenders */
    public void method_18146(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        // One count per call, not one per chunk section as in Minecraft.
        scheduledRebuilds++;
    }

    /** render: the game rebuilds the chunks scheduled so far here; nothing is drawn. */
    public void method_22710(class_4587 matrices, float tickDelta, long limitTime, boolean renderBlockOutline, class_4184 camera,
            class_757 gameRenderer, class_765 lightmapTextureManager, Matrix4f projectionMatrix) {
    }

    public int scheduledRebuilds() {
        return scheduledRebuilds;
    }
}
