// Stand-in for Minecraft's billboard particle with a sprite (class_4003).
package net.minecraft;

public abstract class class_4003 extends class_703 {
    public class_2960 sprite;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public void method_18140(class_4002 sprites) {
        sprite = sprites.getSprite(random);
    }
}
