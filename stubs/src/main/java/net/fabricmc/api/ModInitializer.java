// Stand-in for Fabric Loader's ModInitializer.
package net.fabricmc.api;

/** A mod's main entrypoint, started on the server and the client. */
public interface ModInitializer {

    /** Starts the mod. */
    void onInitialize();
}
