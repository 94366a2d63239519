// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/** The server's receivers of packets from players, by packet id. */
public final class ServerPlayNetworking {
    public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    /** Registers the receiver of every player's packets with an id. */
    public static void registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        // Replaces an earlier receiver; Fabric API keeps it and returns false.
        RECEIVERS.put(id, handler);
    }

    /** Receives a packet from a player. */
    public interface PlayChannelHandler {

        /** Called with the packet and a sender back to the player's client. */
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
