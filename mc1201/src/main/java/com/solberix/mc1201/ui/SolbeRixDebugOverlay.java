/*
 * Client debug overlay: registers a key binding and two Fabric callbacks once, toggles
 * config.debugOverlayEnabled from that key or an F3+O chord on each client tick, and, while the
 * flag is on, draws a box of runtime status and counter lines on the HUD. Toggling copies the
 * config, flips the flag and passes the copy to updateConfig.
 */
package com.solberix.mc1201.ui;

import com.solberix.core.SolbeRixConfig;
import com.solberix.mc1201.SolbeRixRuntime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public final class SolbeRixDebugOverlay {
    /**
     * Static and reused for every frame; cleared at the start of each render.
     */
    private static final List<String> SCRATCH_LINES = new ArrayList<>(32);

    private static class_304 toggleOverlayKey;
    /**
     * Chord state from the previous tick, used so holding F3+O toggles only once.
     */
    private static boolean comboDown;
    /**
     * Keeps a second register() call from adding the key binding and callbacks again.
     */
    private static boolean registered;

    private SolbeRixDebugOverlay() {
    }

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;

        toggleOverlayKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.solberix.toggle_overlay",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_O,
                "category.solberix"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(SolbeRixDebugOverlay::onClientTick);
        HudRenderCallback.EVENT.register(SolbeRixDebugOverlay::onHudRender);
    }

    private static void onClientTick(class_310 client) {
        // Both key checks below read method_22683, so ticks without it are skipped.
        if (client == null || client.method_22683() == null) {
            return;
        }

        // Each true result from method_1436 toggles once, except while F3 is held: then the chord
        // check below handles it, so F3+O does not toggle twice.
        while (toggleOverlayKey.method_1436()) {
            if (!isF3Held(client)) {
                toggleOverlay();
            }
        }

        // Toggles only on the tick the chord goes from released to pressed; e.g. held for five
        // ticks, it toggles on the first alone.
        boolean comboPressed = isF3Held(client) && isOHeld(client);
        if (comboPressed && !comboDown) {
            toggleOverlay();
        }
        comboDown = comboPressed;
    }

    private static void onHudRender(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        // field_1772 is needed below both to measure and to draw text.
        if (client == null || client.field_1772 == null) {
            return;
        }
        if (!SolbeRixRuntime.config().debugOverlayEnabled) {
            return;
        }

        SCRATCH_LINES.clear();
        SCRATCH_LINES.add("SolbeRix " + client.method_1515());
        SCRATCH_LINES.add("Max Mode: " + (SolbeRixRuntime.config().maximumPerformanceMode ? "ON" : "OFF"));
        SCRATCH_LINES.add("Ultra Mode: " + (SolbeRixRuntime.config().ultraAggressiveMode ? "ON" : "OFF"));
        SCRATCH_LINES.add("Unsafe Extreme: " + (SolbeRixRuntime.config().unsafeExtremeMode ? "ON" : "OFF"));
        SCRATCH_LINES.add("Compat Mode: " + (SolbeRixRuntime.config().compatMode ? "ON" : "OFF"));
        SCRATCH_LINES.add("Identifier Cache: " + SolbeRixRuntime.identifierCache().size());
        SCRATCH_LINES.add("Sampled Resources: " + SolbeRixRuntime.sampledTextureResourceCount());
        SCRATCH_LINES.addAll(SolbeRixRuntime.overlayModuleStatusLines());

        Map<String, Long> stats = SolbeRixRuntime.stats().snapshot();
        for (Map.Entry<String, Long> entry : stats.entrySet()) {
            SCRATCH_LINES.add(entry.getKey() + " = " + entry.getValue());
        }

        // Width is at least 240, widened to the longest line plus 12; e.g. a 300-wide line gives
        // 312.
        int maxWidth = 240;
        for (String line : SCRATCH_LINES) {
            maxWidth = Math.max(maxWidth, client.field_1772.method_1727(line) + 12);
        }

        // 8 of padding plus 10 per line: 20 lines give 208, so the box spans y 4 to 212.
        int boxHeight = 8 + SCRATCH_LINES.size() * 10;
        context.method_25294(4, 4, 4 + maxWidth, 4 + boxHeight, 0xB0000000);

        // Text starts at (8, 8), inside the box's 4 margin, and steps 10 per line to match the
        // height computed above.
        int y = 8;
        for (String line : SCRATCH_LINES) {
            context.method_51433(client.field_1772, line, 8, y, 0xFFFFFF, true);
            y += 10;
        }
    }

    private static void toggleOverlay() {
        // Reads the current flag, then applies the flip to a copy so the change goes through
        // updateConfig like a screen save.
        boolean next = !SolbeRixRuntime.config().debugOverlayEnabled;
        SolbeRixRuntime.logger().info("SolbeRix debug overlay {}", next ? "enabled" : "disabled");
        SolbeRixConfig updated = SolbeRixRuntime.config().copy();
        updated.debugOverlayEnabled = next;
        SolbeRixRuntime.updateConfig(updated);
    }

    private static boolean isF3Held(class_310 client) {
        return class_3675.method_15987(client.method_22683().method_4490(), GLFW.GLFW_KEY_F3);
    }

    private static boolean isOHeld(class_310 client) {
        return class_3675.method_15987(client.method_22683().method_4490(), GLFW.GLFW_KEY_O);
    }
}
