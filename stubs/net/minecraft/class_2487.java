// Stand-in for Minecraft's NbtCompound (yarn name), not the real class: a map of named values; a missing key
// reads as 0, an empty compound or an empty list.
package net.minecraft;

import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

public class class_2487 extends HashMap<String, Object> {
    /** putInt */
    public void method_10569(String key, int value) {
        put(key, value);
    }

    /** putLong */
    public void method_10544(String key, long value) {
        put(key, value);
    }

    /** putUuid */
    public void method_25927(String key, UUID value) {
        put(key, value);
    }

    /** put */
    public void method_10566(String key, Object element) {
        put(key, element);
    }

    /** getInt */
    public int method_10550(String key) {
        return get(key) instanceof Integer value ? value : 0;
    }

    /** getLong */
    public long method_10537(String key) {
        return get(key) instanceof Long value ? value : 0;
    }

    /** getUuid */
    public UUID method_25926(String key) {
        return (UUID) get(key);
    }

    /** getCompound */
    public class_2487 method_10562(String key) {
        return get(key) instanceof class_2487 value ? value : new class_2487();
    }

    /** getList: type 8 holds strings, 10 compounds */
    public class_2499 method_10554(String key, int type) {
        return get(key) instanceof class_2499 value && value.stream().allMatch(type == 8 ? String.class::isInstance : class_2487.class::isInstance) ? value : new class_2499();
    }

    /** getKeys */
    public Set<String> method_10541() {
        return keySet();
    }

    /** contains */
    public boolean method_10545(String key) {
        return containsKey(key);
    }
}
