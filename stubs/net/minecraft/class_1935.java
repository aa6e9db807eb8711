// Stand-in for Minecraft's item convertible (class_1935): an item or a block.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}
