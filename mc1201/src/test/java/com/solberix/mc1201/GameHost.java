/*
 * Builds a game folder with the mod jar, and optionally the Cloth Config jar, copied into its mods
 * folder. Each run call starts the host jar in a new JVM, with the folder as its argument. The jar
 * paths come from the solberix.modJar, solberix.clothJar and solberix.hostJar system properties.
 * The commands are written to the child's standard input, followed by quit, and its merged output
 * comes back as lines.
 */
package com.solberix.mc1201;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A game folder with the built mod jar installed, and the stand-in game started on it in a child
 * JVM with console lines as input.
 */
final class GameHost {
    final Path gameDir;

    GameHost(Path gameDir, boolean withClothConfig) throws IOException {
        this.gameDir = gameDir;
        Files.createDirectories(gameDir.resolve("mods"));
        install(System.getProperty("solberix.modJar"));
        if (withClothConfig) {
            install(System.getProperty("solberix.clothJar"));
        }
    }

    private void install(String jar) throws IOException {
        Path source = Path.of(jar);
        // Files.copy without options throws if the target already exists, so a folder can take
        // each jar only once.
        Files.copy(source, gameDir.resolve("mods").resolve(source.getFileName()));
    }

    GameHost config(String json) throws IOException {
        Files.createDirectories(configFile().getParent());
        Files.writeString(configFile(), json);
        return this;
    }

    Path configFile() {
        return gameDir.resolve("config").resolve("SolbeRix.json");
    }

    /** Runs the lines, then quit; returns every line printed. */
    List<String> run(String... lines) throws Exception {
        // redirectErrorStream merges standard error into the returned lines, so error output also
        // counts for the assertions.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-jar", System.getProperty("solberix.hostJar"), gameDir.toString())
                .redirectErrorStream(true)
                .start();
        // Closing the writer ends the child's input after quit, so the child never blocks waiting
        // for more.
        try (Writer input = process.outputWriter(StandardCharsets.UTF_8)) {
            input.write(String.join("\n", lines) + "\nquit\n");
        }
        List<String> output = new ArrayList<>();
        // Reading to end of stream waits until the child closes its output, normally when it
        // exits, and only then does the 60-second wait begin.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            reader.lines().forEach(output::add);
        }
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
            throw new AssertionError("game did not stop cleanly: " + output);
        }
        return output;
    }
}
