// Stand-in for Minecraft's SlotActionType (yarn name), not the real class: a plain click or a shift-click.
package net.minecraft;

public enum class_1713 {
    field_7790, // PICKUP
    field_7794 // QUICK_MOVE
}
