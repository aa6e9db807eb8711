// Stand-in for Minecraft's vanilla blocks (class_2246): air and stone, with stone's item.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248(class_4970.class_2251.create().replaceable());
    public static final class_2248 field_10340 = new class_2248(class_4970.class_2251.create().method_9629(1.5F, 6.0F).method_9626(class_2498.field_11544));

    static {
        // Registers only the item; Minecraft also registers the stone block.
        class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", "stone"), new class_1747(field_10340, new class_1792.class_1793()));
    }
}
