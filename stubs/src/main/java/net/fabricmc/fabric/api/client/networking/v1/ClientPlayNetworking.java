// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

/** The client's receivers of packets from the server, by packet id. */
public final class ClientPlayNetworking {
    public static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    /** Registers the receiver of the server's packets with an id. */
    public static void registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        // Replaces an earlier receiver; Fabric API keeps it and returns false.
        RECEIVERS.put(id, handler);
    }

    /** Receives a packet from the server. */
    public interface PlayChannelHandler {

        /** Called with the packet and a sender back to the server. */
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
