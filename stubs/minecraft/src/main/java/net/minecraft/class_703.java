package net.minecraft;

/**
 * Stand-in for Minecraft's Particle (intermediary class_703): its effect and position.
 */
public class class_703 {
    protected final class_2394 effect;
    protected final double x;
    protected final double y;
    protected final double z;

    public class_703(class_2394 effect, double x, double y, double z) {
        this.effect = effect;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
