// Stand-in for Minecraft's GenericContainerScreenHandler (yarn name), not the real class: a chest menu over
// an inventory of rows * 9 slots.
package net.minecraft;

public class class_1707 {
    public final class_1277 inventory;

    public class_1707(class_3917 type, int syncId, class_1277 playerInventory, class_1277 inventory, int rows) {
        this.inventory = inventory;
    }

    /** onSlotClick: the stand-in has no cursor to move items with, so it only reports the click. */
    public void method_7593(int slotId, int button, class_1713 action, class_1657 player) {
        player.say("click on slot " + slotId + " is not handled by this menu");
    }
}
