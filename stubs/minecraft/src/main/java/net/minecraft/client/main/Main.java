/*
 * Plays the player's part from standard input: after every "client" entry point runs, each trimmed
 * line is one command that ticks the client with pressed keys, draws a frame, adds or looks up
 * entities, schedules block rebuilds, adds particles, plays sounds, parses identifiers, reloads
 * client resources, or opens and closes mod menu screens, printing what happened. A runtime error
 * in one command is printed and the loop goes on until "quit" or end of input, and then the
 * client-stopping callbacks run. Unlike Minecraft's own main, which parses its arguments and opens
 * a game window, this one ignores args and never opens a window.
 */
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ForkJoinPool;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.impl.resource.loader.ResourceManagerHelperImpl;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1109;
import net.minecraft.class_1297;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3304;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_3695;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_765;

import org.joml.Matrix4f;

/**
 * Stand-in for the Minecraft client's main class: creates the client, calls every "client" entry
 * point, then plays the player's part from input lines (one command a line) until quit or the end
 * of input, and runs the client-stopping callbacks.
 */
public final class Main {
    private static final class_3695 PROFILER = new class_3695() {
    };

    private final class_310 client = new class_310();
    private Set<Integer> pressedNextTick = new HashSet<>();

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        Main game = new Main();
        for (ClientModInitializer initializer : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            initializer.onInitializeClient();
        }
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
            try {
                game.run(line.trim());
            } catch (RuntimeException ex) {
                System.out.println("error: " + ex);
            }
            System.out.flush();
        }
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(game.client);
        System.out.println("stopped");
    }

    private void run(String line) {
        String[] words = line.split("\\s+");
        switch (words[0]) {
            case "" -> {
            }
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    tick();
                }
            }
            case "press" -> {
                for (String key : words[1].split("\\+")) {
                    pressedNextTick.add(keyCode(key));
                }
            }
            case "frame" -> {
                client.field_1769.method_22710(new class_4587(), 0.0f, 0L, false, new class_4184(), new class_757(), new class_765(), new Matrix4f());
                class_332 context = new class_332();
                HudRenderCallback.EVENT.invoker().onHudRender(context, 0.0f);
                if (client.field_1755 != null) {
                    client.field_1755.method_25394(context, 0, 0, 0.0f);
                }
            }
            case "entity" -> entity(words[1], Integer.parseInt(words[2]));
            case "blocks" -> {
                int before = client.field_1769.scheduledRebuilds();
                client.field_1769.method_18146(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]),
                        Integer.parseInt(words[4]), Integer.parseInt(words[5]), Integer.parseInt(words[6]));
                System.out.println(client.field_1769.scheduledRebuilds() > before ? "rebuild scheduled" : "rebuild skipped");
            }
            case "particle" -> {
                int added = 0;
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    if (client.field_1713.method_3056(() -> "minecraft:flame", 0, 64, 0, 0, 0.1, 0) != null) {
                        added++;
                    }
                }
                System.out.println("particles added: " + added);
            }
            case "sound" -> {
                int before = client.soundSystem.playedCount();
                client.soundSystem.method_4854(new class_1109(new class_2960(words[1]), Float.parseFloat(words[3]), Float.parseFloat(words[2])));
                System.out.println(client.soundSystem.playedCount() > before ? "sound played" : "sound dropped");
            }
            case "wait" -> {
                try {
                    Thread.sleep(Long.parseLong(words[1]));
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                }
            }
            case "parse" -> printIdentifier("parsed", class_2960.method_12829(words[1]));
            case "packet" -> printIdentifier("packet", new class_2540().method_10812(new class_2960(words[1])).method_10810());
            case "reload" -> {
                class_3304 manager = new class_3304(Path.of(words[1]));
                for (IdentifiableResourceReloadListener listener : ResourceManagerHelperImpl.get(class_3264.field_14188).listeners()) {
                    listener.reload(manager, PROFILER, ForkJoinPool.commonPool(), Runnable::run).join();
                }
                System.out.println("reload done");
            }
            case "modmenu" -> {
                for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                    client.method_1507(api.getModConfigScreenFactory().create(client.field_1755));
                }
            }
            case "close" -> {
                if (client.field_1755 != null) {
                    client.field_1755.method_25419();
                }
            }
            default -> {
                if (client.field_1755 == null || !client.field_1755.handleConsoleLine(line)) {
                    System.out.println("error: unknown command: " + line);
                }
            }
        }
    }

    /** One client tick: the pressed keys go down, world time advances, then the end-of-tick callbacks run. */
    private void tick() {
        long handle = client.method_22683().method_4490();
        class_3675.KEYS_DOWN.put(handle, pressedNextTick);
        pressedNextTick.forEach(class_304::onKeyPressed);
        client.field_1687.tickTime();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        class_3675.KEYS_DOWN.remove(handle);
        pressedNextTick = new HashSet<>();
    }

    private void entity(String action, int id) {
        switch (action) {
            case "add" -> client.field_1687.addEntity(new class_1297(id));
            case "remove" -> client.field_1687.removeEntity(id);
            case "get" -> {
                class_1297 entity = client.field_1687.method_8469(id);
                System.out.println("entity " + id + ": " + (entity == null ? "none" : "@" + Integer.toHexString(System.identityHashCode(entity))));
            }
            default -> throw new IllegalArgumentException("entity add|remove|get ID");
        }
    }

    private static void printIdentifier(String what, class_2960 id) {
        System.out.println(what + " " + id + (id == null ? "" : " @" + Integer.toHexString(System.identityHashCode(id))));
    }

    /** GLFW key codes: letters and digits are their ASCII codes, F1 is 290. */
    private static int keyCode(String name) {
        String key = name.toUpperCase();
        if (key.length() == 1 && Character.isLetterOrDigit(key.charAt(0))) {
            return key.charAt(0);
        }
        if (key.matches("F([1-9]|1[0-9]|2[0-5])")) {
            return 289 + Integer.parseInt(key.substring(1));
        }
        throw new IllegalArgumentException("unknown key: " + name);
    }
}
