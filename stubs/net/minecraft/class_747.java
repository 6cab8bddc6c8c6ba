// Stand-in for Minecraft's SimpleNamedScreenHandlerFactory (yarn name), not the real class: builds a menu
// with its title.
package net.minecraft;

public record class_747(Menu menu, class_2561 title) {
    public interface Menu {
        class_1707 create(int syncId, class_1277 playerInventory, class_1657 player);
    }
}
