// Stand-in for Minecraft's MinecraftClient (class_310).
package net.minecraft;

/** The game client. */
public record class_310(class_3283 resourcePackManager) {

    /** The client's resource pack manager. */
    public class_3283 method_1520() {
        return resourcePackManager;
    }
}
