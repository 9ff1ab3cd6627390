package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's SoundSystem (intermediary class_1140): keeps every sound played, with no
 * audio device.
 */
public class class_1140 {
    private final List<class_1113> played = new ArrayList<>();

    /** play */
    public void method_4854(class_1113 sound) {
        played.add(sound);
    }

    public int playedCount() {
        return played.size();
    }
}
