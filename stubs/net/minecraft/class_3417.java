// Stand-in for Minecraft's SoundEvents (yarn name), not the real class: the two sounds the mod plays.
package net.minecraft;

public class class_3417 {
    public static final String field_14627 = "sound field_14627";
    public static final String field_19152 = "sound field_19152";
}
