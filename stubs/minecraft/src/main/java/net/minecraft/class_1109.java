package net.minecraft;

/**
 * Stand-in for Minecraft's PositionedSoundInstance (intermediary class_1109): a sound id, volume
 * and pitch.
 */
public class class_1109 implements class_1113 {
    private final class_2960 id;
    private final float volume;
    private final float pitch;

    /**
     * The real PositionedSoundInstance also takes a sound category and a position.
     */
    public class_1109(class_2960 id, float volume, float pitch) {
        this.id = id;
        this.volume = volume;
        this.pitch = pitch;
    }

    @Override
    public class_2960 method_4775() {
        return id;
    }

    @Override
    public float method_4781() {
        return volume;
    }

    @Override
    public float method_4782() {
        return pitch;
    }
}
