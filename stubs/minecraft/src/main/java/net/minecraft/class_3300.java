package net.minecraft;

import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for Minecraft's ResourceManager (intermediary class_3300).
 */
public interface class_3300 {
    /** findResources: the resources under a folder whose identifier passes the predicate. */
    Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate);
}
