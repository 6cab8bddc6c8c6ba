// Stand-in for Minecraft's NbtList (yarn name), not the real class.
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<Object> {
    /** getString */
    public String method_10608(int index) {
        return (String) get(index);
    }

    /** getCompound */
    public class_2487 method_10602(int index) {
        return (class_2487) get(index);
    }
}
