// Stand-in for Minecraft's use-on-block context (class_1838): world, player, hand and clicked position.
package net.minecraft;

public record class_1838(class_1937 method_8045, class_1657 method_8036, class_1268 hand, class_2338 method_8037) {
    public class_1799 method_8041() {
        return method_8036.method_5998(hand);
    }
}
