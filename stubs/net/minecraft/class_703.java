// Stand-in for Minecraft's particle (class_703): position, tint, scale, gravity, life and collision.
package net.minecraft;

import java.util.Random;

public abstract class class_703 {
    protected final Random random = new Random();
    public final double x;
    public final double y;
    public final double z;
    public float red = 1;
    public float green = 1;
    public float blue = 1;
    public float scale = 1;
    public float field_3844;
    public int field_3847 = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F));
    public boolean field_3862 = true;

    protected class_703(class_638 world, double x, double y, double z) {
        // The position stays fixed here, whereas Minecraft's particles move by their velocity each
        // tick.
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_3084(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public class_703 method_3087(float scale) {
        this.scale *= scale;
        return this;
    }

    public abstract class_3999 method_18122();
}
