// Stand-in for Minecraft's NbtString (yarn name), not the real class: the stand-in NBT keeps strings as they are.
package net.minecraft;

public class class_2519 {
    /** of */
    public static String method_23256(String value) {
        return value;
    }
}
