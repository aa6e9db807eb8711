// Stand-in for Minecraft's registry key (class_5321), here a world's dimension.
package net.minecraft;

public record class_5321(class_2960 method_29177) {
}
