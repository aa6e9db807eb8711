// Stand-in for Minecraft's simple particle type (class_2400).
package net.minecraft;

public class class_2400 {
}
