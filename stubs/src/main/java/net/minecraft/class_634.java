// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634).
package net.minecraft;

/** The client's side of a connection. */
public class class_634 {
}
