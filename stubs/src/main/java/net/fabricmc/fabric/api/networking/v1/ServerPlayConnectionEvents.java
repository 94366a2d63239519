// Stand-in for Fabric API's ServerPlayConnectionEvents: only the join event.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;

import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/** Events of players' connections to the server. */
public final class ServerPlayConnectionEvents {
    public static final Listeners JOIN = new Listeners();

    /** A listener for players joining. */
    public interface Join {

        /** Called when a player has joined. */
        void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server);
    }

    /** The join event's listeners, in the order registered. */
    public static class Listeners extends ArrayList<Join> {

        /** Registers a listener. */
        public void register(Join listener) {
            add(listener);
        }
    }
}
