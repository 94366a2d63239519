// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

/** The game server. */
public class MinecraftServer {

    /** Runs a task on the server thread, the calling one here. */
    public void execute(Runnable task) {
        // Always runs at once; Minecraft queues calls from other threads.
        task.run();
    }
}
