// Stand-in for Minecraft's Identifier (class_2960), equal when both parts are.
package net.minecraft;

/** An id such as valimod:handshake_request. */
public record class_2960(String namespace, String path) {
}
