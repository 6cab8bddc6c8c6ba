// Stand-in for Minecraft's Registries (yarn name), not the real class: field_41178 is the item registry,
// which gives one item for each "minecraft:xxx" id.
package net.minecraft;

import java.util.HashMap;

public class class_7923 {
    public static final class_7923 field_41178 = new class_7923();
    private final HashMap<String, class_1792> items = new HashMap<>();

    public class_1792 get(String id) {
        return items.computeIfAbsent(id.replaceFirst("^minecraft:", ""), class_1792::new);
    }

    /** getId */
    public String method_10221(class_1792 item) {
        return "minecraft:" + item.id;
    }
}
