// Stand-in for Fabric Loader's ModContainer.
package net.fabricmc.loader.api;

/** A loaded mod. */
public interface ModContainer {

    /** What the mod's fabric.mod.json says of it. */
    ModMetadata getMetadata();
}
