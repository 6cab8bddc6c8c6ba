// Stand-in for Minecraft's Formatting (yarn name), not the real class: the three colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1068, // WHITE
    field_1065, // GOLD
    field_1054  // YELLOW
}
