// Stand-in for Fabric API's PacketSender.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

/** Sends packets to the other side of a connection. */
public interface PacketSender {

    /** Sends a packet with an id. */
    void sendPacket(class_2960 id, class_2540 buf);
}
