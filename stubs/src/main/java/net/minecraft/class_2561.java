// Stand-in for Minecraft's Text (class_2561).
package net.minecraft;

/** A text shown to a player. */
public record class_2561(String string) {

    /** Makes a literal text. */
    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }
}
