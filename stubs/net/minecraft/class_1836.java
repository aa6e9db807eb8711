// Stand-in for Minecraft's tooltip context (class_1836).
package net.minecraft;

public interface class_1836 {
}
