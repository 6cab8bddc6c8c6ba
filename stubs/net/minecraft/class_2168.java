// Stand-in for Minecraft's ServerCommandSource (yarn name), not the real class: a command typed by a player.
package net.minecraft;

public record class_2168(class_3222 method_9207) {
    /** hasPermissionLevel */
    public boolean method_9259(int level) {
        return method_9207.method_5687(level);
    }
}
