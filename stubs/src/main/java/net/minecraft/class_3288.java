// Stand-in for Minecraft's ResourcePackProfile (class_3288).
package net.minecraft;

/** A resource pack. */
public record class_3288(String name) {

    /** The pack's name. */
    public String method_14463() {
        return name;
    }
}
