package net.minecraft;

/**
 * Stand-in for Minecraft's MinecraftClient (intermediary class_310): the window, the text renderer,
 * a loaded world, its renderer, the particle manager, the sound system and the open screen.
 */
public class class_310 {
    private static class_310 instance;

    /** world */
    public class_638 field_1687 = new class_638();
    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    /** worldRenderer */
    public final class_761 field_1769 = new class_761();
    /** particleManager */
    public final class_702 field_1713 = new class_702();
    /** currentScreen */
    public class_437 field_1755;
    public final class_1140 soundSystem = new class_1140();
    private final class_1041 window = new class_1041();

    public class_310() {
        instance = this;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** getGameVersion */
    public String method_1515() {
        return "1.20.1";
    }

    /** setScreen: null returns to the game. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            // A fixed 854 by 480, where Minecraft passes the window's scaled size.
            screen.method_25423(this, 854, 480);
        }
    }
}
