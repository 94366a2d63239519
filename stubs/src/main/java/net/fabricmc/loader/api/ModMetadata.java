// Stand-in for Fabric Loader's ModMetadata.
package net.fabricmc.loader.api;

/** What a mod's fabric.mod.json says of it. */
public interface ModMetadata {

    /** The mod's id. */
    String getId();
}
