// Stand-in for Minecraft's player (class_1657): inventory, two hands, sneaking and creative flags, action-bar messages.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 {
    private final class_1661 inventory = new class_1661();
    public boolean sneaking;
    public boolean creative;
    public final List<class_2561> actionBar = new ArrayList<>();

    /** The main hand holds slot 0, the off hand slot 40. */
    public class_1799 method_5998(class_1268 hand) {
        return inventory.method_5438(hand == class_1268.field_5808 ? 0 : 40);
    }

    public boolean method_5715() {
        return sneaking;
    }

    public boolean method_7337() {
        return creative;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public boolean method_36971(class_1937 world, class_2338 pos) {
        return world.method_8621().method_11952(pos);
    }

    /**
     * Messages with overlay false are dropped here, while Minecraft shows them in chat.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) {
            actionBar.add(message);
        }
    }
}
