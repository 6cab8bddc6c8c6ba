// Stand-in for Minecraft's ItemStack (yarn name), not the real class: an item, a count and its components.
package net.minecraft;

import java.util.HashMap;
import java.util.Optional;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    final HashMap<String, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** isEmpty */
    public boolean method_7960() {
        return this == field_8037 || count <= 0;
    }

    /** getCount */
    public int method_7947() {
        return count;
    }

    /** setCount */
    public void method_7939(int count) {
        this.count = count;
    }

    /** decrement */
    public void method_7934(int amount) {
        count -= amount;
    }

    /** copy */
    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    /** getName: the custom name when set, else the item's name */
    public class_2561 method_7964() {
        Object name = components.get(class_9334.field_49631);
        return name != null ? (class_2561) name : class_2561.method_43470(item.name);
    }

    /** getItem */
    public class_1792 method_7909() {
        return item;
    }

    /** isOf */
    public boolean method_31574(class_1792 item) {
        return !method_7960() && this.item == item;
    }

    /** set: sets a data component */
    public void method_57379(String type, Object value) {
        components.put(type, value);
    }

    /** encode: keeps the item id and count */
    public class_2487 method_57358(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        nbt.put("id", class_7923.field_41178.method_10221(item));
        nbt.method_10569("count", count);
        return nbt;
    }

    /** fromNbt: empty when the id or count is missing */
    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2487 nbt) {
        if (!nbt.method_10545("id") || !nbt.method_10545("count")) return Optional.empty();
        return Optional.of(new class_1799(class_7923.field_41178.get((String) nbt.get("id")), nbt.method_10550("count")));
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(method_7964().getString() + " x" + count);
        if (components.get(class_9334.field_49632) instanceof class_9290 lore)
            for (class_2561 line : lore.lines()) s.append(" | ").append(line.getString());
        return s.toString();
    }
}
