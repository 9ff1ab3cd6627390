package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

/**
 * Stand-in for Fabric API's key binding registration; a key binding hears its key once created.
 */
public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    /**
     * Returns the binding without adding it to the game's key list, unlike Fabric API, which does.
     */
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        return keyBinding;
    }
}
