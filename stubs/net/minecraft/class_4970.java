// Stand-in for Minecraft's block base class (class_4970) and its settings (class_2251).
package net.minecraft;

public abstract class class_4970 {
    final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public static class class_2251 {
        float hardness;
        boolean replaceable;

        public static class_2251 create() {
            return new class_2251();
        }

        public static class_2251 method_9630(class_4970 block) {
            // Copies only hardness, with resistance 0; Minecraft's copy takes all settings.
            return create().method_9629(block.settings.hardness, 0);
        }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) {
            return this;
        }

        public class_2251 replaceable() {
            replaceable = true;
            return this;
        }
    }
}
