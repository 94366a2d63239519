// Stand-in for Minecraft's ResourcePackManager (class_3283).
package net.minecraft;

import java.util.Collection;

/** The client's resource packs. */
public record class_3283(Collection<class_3288> enabledProfiles) {

    /** The enabled resource packs. */
    public Collection<class_3288> method_14444() {
        return enabledProfiles;
    }
}
