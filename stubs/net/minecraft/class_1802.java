// Stand-in for Minecraft's Items (yarn name), not the real class: the items the mod names.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8477 = class_7923.field_41178.get("diamond");
    public static final class_1792 field_8603 = class_7923.field_41178.get("diamond_block");
    public static final class_1792 field_8407 = class_7923.field_41178.get("paper");
}
