package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's ClientWorld (intermediary class_638): holds entities by id and counts
 * world time in ticks from 0.
 */
public class class_638 {
    private final Map<Integer, class_1297> entities = new HashMap<>();
    private long time;

    /** getTime */
    public long method_8510() {
        return time;
    }

    /** getEntityById */
    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public void addEntity(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
    }

    public void removeEntity(int id) {
        class_1297 entity = entities.remove(id);
        if (entity != null) {
            entity.discard();
        }
    }

    public void tickTime() {
        time++;
    }
}
