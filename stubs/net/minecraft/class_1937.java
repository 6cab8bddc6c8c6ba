// Stand-in for Minecraft's World (yarn name), not the real class: the one world of the stand-in server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    public static final String field_25179 = "minecraft:overworld";
    private final MinecraftServer server;

    public class_1937(MinecraftServer server) {
        this.server = server;
    }

    /** getPersistentStateManager: the stand-in server keeps the world's persistent states itself. */
    public MinecraftServer method_17983() {
        return server;
    }

    /** playSound */
    public void method_8396(class_1657 except, String pos, String sound, class_3419 category, float volume, float pitch) {
        System.out.println("* " + sound + " played at " + pos);
    }
}
