// Stand-in for Minecraft's GenericContainerScreenHandler (yarn name), not the real class: a chest menu over
// an inventory of rows * 9 slots, followed by the player's 36 slots.
package net.minecraft;

public class class_1707 {
    public final class_1277 inventory;
    private final class_1277 playerInventory;

    public class_1707(class_3917 type, int syncId, class_1277 playerInventory, class_1277 inventory, int rows) {
        this.inventory = inventory;
        this.playerInventory = playerInventory;
    }

    /**
     * onSlotClick: a shift-click on a player slot moves what fits of that stack into the menu's inventory;
     * the stand-in has no cursor to move items with, so other clicks are only reported.
     */
    public void method_7593(int slotId, int button, class_1713 action, class_1657 player) {
        if (action == class_1713.field_7794 && slotId >= inventory.method_5439())
            inventory.method_7394(playerInventory.method_5438(slotId - inventory.method_5439()));
        else player.say("click on slot " + slotId + " is not handled by this menu");
    }
}
