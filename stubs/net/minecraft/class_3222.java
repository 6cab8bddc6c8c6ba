// Stand-in for Minecraft's ServerPlayerEntity (yarn name), not the real class.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Imitates a server player whose UUID always comes offline-style from its name and whose opened
 * menu is printed, not shown.
 */
public class class_3222 extends class_1657 {
    public int permissionLevel;
    private int syncId;

    public class_3222(MinecraftServer server, String name) {
        super(server, name);
    }

    /** getServer */
    public MinecraftServer method_5682() {
        return server;
    }

    /** getUuid: the offline-mode UUID of the name */
    public UUID method_5667() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** getName */
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    /** getMainHandStack */
    public class_1799 method_6047() {
        return inventory.method_5438(0);
    }

    /** hasPermissionLevel */
    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }

    /** openHandledScreen */
    public void method_17355(class_747 factory) {
        menu = factory.menu().create(++syncId, inventory, this);
        say("menu opened: " + factory.title().getString());
        printSlots(menu.inventory);
    }
}
