// Stand-in for Fabric Loader's ClientModInitializer.
package net.fabricmc.api;

/** A mod's client entrypoint, started on the client only. */
public interface ClientModInitializer {

    /** Starts the mod's client part. */
    void onInitializeClient();
}
