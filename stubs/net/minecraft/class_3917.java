// Stand-in for Minecraft's ScreenHandlerType (yarn name), not the real class.
package net.minecraft;

public enum class_3917 {
    field_18664, // GENERIC_9X1
    field_17327  // GENERIC_9X6
}
