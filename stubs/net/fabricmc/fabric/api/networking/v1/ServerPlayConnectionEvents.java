// Stand-in for Fabric API's ServerPlayConnectionEvents, not the real class.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>();

    public interface Join {
        void onPlayReady(Handler handler, Object sender, MinecraftServer server);
    }

    /** Stands in for the joining player's network handler; method_32311 is the player. */
    public record Handler(class_3222 method_32311) {
    }
}
