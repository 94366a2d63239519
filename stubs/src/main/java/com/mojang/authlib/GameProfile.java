// Stand-in for Mojang's authlib GameProfile.
package com.mojang.authlib;

/** A player's profile. */
public class GameProfile {
    private final String name;

    public GameProfile(String name) {
        this.name = name;
    }

    /** The player's name. */
    public String getName() {
        return name;
    }
}
