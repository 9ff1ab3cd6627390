package net.minecraft;

import java.nio.file.Path;

/**
 * Stand-in for Minecraft's Resource (intermediary class_3298): one file of a resource pack.
 */
public class class_3298 {
    private final Path file;

    public class_3298(Path file) {
        this.file = file;
    }
}
