// Stand-in for Minecraft's particle texture sheet (class_3999); field_17829 is translucent.
package net.minecraft;

public enum class_3999 {
    field_17829
}
