// Stand-in for Minecraft's button (class_4185) and its builder (class_7840).
package net.minecraft;

public class class_4185 {
    private final class_4241 onPress;
    public class_7919 tooltip;

    private class_4185(class_4241 onPress) {
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(new class_4185(onPress));
    }

    public void onPress() {
        onPress.onPress(this);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public record class_7840(class_4185 button) {
        /**
         * Position and size are ignored here; Minecraft's builder applies them to the button.
         */
        public class_7840 method_46434(int x, int y, int width, int height) {
            return this;
        }

        public class_7840 method_46436(class_7919 tooltip) {
            button.tooltip = tooltip;
            return this;
        }

        public class_4185 method_46431() {
            return button;
        }
    }
}
