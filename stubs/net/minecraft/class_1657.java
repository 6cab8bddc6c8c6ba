// Stand-in for Minecraft's PlayerEntity (yarn name), not the real class: a player with a 36-slot inventory
// who stands at the world spawn; what happens to them is printed to the console.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1657 {
    protected final MinecraftServer server;
    public final String name;
    protected final class_1277 inventory = new class_1277(36);
    public class_1707 menu;

    public class_1657(MinecraftServer server, String name) {
        this.server = server;
        this.name = name;
    }

    public void say(String line) {
        System.out.println("[" + name + "] " + line.replaceAll("§.", ""));
    }

    public void printSlots(class_1277 slots) {
        for (int i = 0; i < slots.method_5439(); i++)
            if (!slots.method_5438(i).method_7960()) say("  " + i + ": " + slots.method_5438(i));
    }

    /** getInventory */
    public class_1277 method_31548() {
        return inventory;
    }

    /** sendMessage */
    public void method_7353(class_2561 message, boolean overlay) {
        say((overlay ? "(action bar) " : "") + message.getString());
    }

    /** getWorld */
    public class_1937 method_37908() {
        return server.method_3847(class_1937.field_25179);
    }

    /** getBlockPos */
    public String method_24515() {
        return "spawn";
    }

    /** dropItem */
    public void method_7328(class_1799 stack, boolean retainOwnership) {
        say("dropped " + stack);
    }

    /** closeHandledScreen */
    public void method_7346() {
        menu = null;
        say("menu closed");
    }
}
