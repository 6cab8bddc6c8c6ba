// Stand-in for Minecraft's PersistentState (yarn name), not the real class: data saved in the world, written
// back when marked dirty.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    public boolean dirty;

    /** writeNbt */
    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries);

    /** markDirty */
    public void method_80() {
        dirty = true;
    }

    /** Type: how to create the state new and from saved NBT. */
    public record class_8645<T extends class_18>(Supplier<T> constructor, BiFunction<class_2487, class_7225.class_7874, T> fromNbt, Object dataFixType) {
    }
}
