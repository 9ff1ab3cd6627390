package net.minecraft;

/**
 * Stand-in for Minecraft's ResourceType (intermediary class_3264): its CLIENT_RESOURCES constant.
 */
public enum class_3264 {
    field_14188
}
