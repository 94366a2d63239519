// Stand-in for Mojang's authlib GameProfile.
package com.mojang.authlib;

/** A player's profile. */
public record GameProfile(String name) {

    /** The player's name. */
    public String getName() {
        return name;
    }
}
