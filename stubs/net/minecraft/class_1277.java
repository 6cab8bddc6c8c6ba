// Stand-in for Minecraft's SimpleInventory (yarn name), not the real class; it also serves as the player's
// 36-slot inventory (PlayerInventory), slot 0 being the main hand.
package net.minecraft;

import java.util.Arrays;

public class class_1277 {
    private final class_1799[] stacks;

    public class_1277(int size) {
        stacks = new class_1799[size];
        Arrays.fill(stacks, class_1799.field_8037);
    }

    /** size */
    public int method_5439() {
        return stacks.length;
    }

    /** getStack */
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    /** setStack */
    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    /**
     * insertStack: fills stacks of the same item up to 64, then empty slots, taking what fits out of the
     * stack, which keeps the rest. Returns true when any of it moved.
     */
    public boolean method_7394(class_1799 stack) {
        int before = stack.method_7947();
        for (class_1799 s : stacks) {
            if (s.method_7960() || !canStack(s, stack)) continue;
            int moved = Math.min(64 - s.method_7947(), stack.method_7947());
            s.method_7939(s.method_7947() + moved);
            stack.method_7934(moved);
        }
        for (int i = 0; i < stacks.length && !stack.method_7960(); i++) {
            if (!stacks[i].method_7960()) continue;
            stacks[i] = stack.method_7972();
            stacks[i].method_7939(Math.min(64, stack.method_7947()));
            stack.method_7934(stacks[i].method_7947());
        }
        return stack.method_7947() < before;
    }

    private static boolean canStack(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && a.components.equals(b.components);
    }
}
