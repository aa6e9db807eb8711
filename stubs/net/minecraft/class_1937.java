// Stand-in for Minecraft's world (class_1937): block states by position (air elsewhere), its dimension, border and height.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    public final boolean field_9236;
    private final class_5321 dimension;
    private final class_2784 border = new class_2784();
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1799> drops = new ArrayList<>();

    public class_1937(class_2960 dimension, boolean client) {
        this.dimension = new class_5321(dimension);
        this.field_9236 = client;
    }

    public class_5321 method_27983() {
        return dimension;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /**
     * Flags are ignored and it always reports success, unlike Minecraft, which fails outside the
     * world's height.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    public boolean method_8651(class_2338 pos, boolean drop, class_1657 breaker) {
        class_2680 state = blocks.remove(pos);
        if (drop && state != null) {
            drops.add(new class_1799(state.block()));
        }
        return state != null;
    }

    public class_2784 method_8621() {
        return border;
    }

    /**
     * Fixed bounds here; Minecraft takes them from the world's dimension type.
     */
    public int method_31607() {
        return -64;
    }

    public int method_31600() {
        return 320;
    }

    public void method_8406(class_2400 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
    }
}
