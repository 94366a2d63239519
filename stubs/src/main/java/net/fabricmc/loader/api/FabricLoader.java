// Stand-in for Fabric Loader's FabricLoader: the host launcher sets the loaded mods.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;

/** The mod loader. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    // Ids of the loaded mods
    public List<String> modIds = List.of();

    /** The loader. */
    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The config folder in the working directory. */
    public Path getConfigDir() {
        return Path.of("config");
    }

    /** The loaded mods. */
    public Collection<ModContainer> getAllMods() {
        // Only the set ids; Fabric Loader also lists minecraft, java and itself.
        return modIds.stream().map(id -> (ModContainer) () -> () -> id).toList();
    }
}
