// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244), which keeps the disconnect reason.
package net.minecraft;

/** The server's side of a player's connection. */
public class class_3244 {
    private final class_3222 player;
    // Null while connected
    public class_2561 disconnectReason;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    /** The player on this connection. */
    public class_3222 method_32311() {
        return player;
    }

    /** Disconnects the player with a reason. */
    public void method_52396(class_2561 reason) {
        // Only records it; Minecraft also closes the connection.
        disconnectReason = reason;
    }
}
