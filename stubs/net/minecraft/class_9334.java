// Stand-in for Minecraft's DataComponentTypes (yarn name), not the real class: the two components the mod sets.
package net.minecraft;

public class class_9334 {
    public static final String field_49631 = "custom_name";
    public static final String field_49632 = "lore";
}
