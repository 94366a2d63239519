// Stand-in for Minecraft's ServerPlayerEntity (class_3222).
package net.minecraft;

import com.mojang.authlib.GameProfile;

/** A player on the server. */
public class class_3222 {
    private final GameProfile profile;
    public class_3244 field_13987 = new class_3244(this);

    public class_3222(GameProfile profile) {
        this.profile = profile;
    }

    /** The player's profile. */
    public GameProfile method_7334() {
        return profile;
    }
}
