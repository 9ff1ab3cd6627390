package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's ParticleManager (intermediary class_702): keeps every particle added.
 */
public class class_702 {
    private final List<class_703> particles = new ArrayList<>();

    /** addParticle */
    public class_703 method_3056(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        // Never null here, unlike Minecraft for an unregistered particle type.
        class_703 particle = new class_703(parameters, x, y, z);
        particles.add(particle);
        return particle;
    }
}
