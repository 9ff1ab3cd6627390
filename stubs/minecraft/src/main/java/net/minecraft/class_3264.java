package net.minecraft;

/**
 * Stand-in for Minecraft's ResourceType (intermediary class_3264): CLIENT_RESOURCES, SERVER_DATA.
 */
public enum class_3264 {
    field_14188,
    field_14190
}
