package com.minevik.valimod.networking;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

/**
 * Defines custom payload packet IDs and structures for the ValiMod communication.
 */
public class HandshakePayloads {

    // The identifier of the handshake request sent from Server to Client
    public static final class_2960 HANDSHAKE_REQUEST_ID = new class_2960("valimod", "handshake_request");

    // The identifier of the handshake response sent from Client to Server
    public static final class_2960 HANDSHAKE_RESPONSE_ID = new class_2960("valimod", "handshake_response");

    /**
     * Handshake response contains the client's loaded mods and resource packs.
     */
    public static class HandshakeResponse {
        /**
         * Lists are kept as passed in and returned by the getters without copying.
         */
        private final List<String> loadedMods;
        private final List<String> activeResourcePacks;

        public HandshakeResponse(List<String> loadedMods, List<String> activeResourcePacks) {
            this.loadedMods = loadedMods;
            this.activeResourcePacks = activeResourcePacks;
        }

        public List<String> getLoadedMods() {
            return loadedMods;
        }

        public List<String> getActiveResourcePacks() {
            return activeResourcePacks;
        }

        /**
         * Wire format: a varint count, then that many strings for mods, then the same layout for
         * packs. read() must mirror this exactly, or the pack count is read from mod data.
         */
        public void write(class_2540 buf) {
            // Write mods
            buf.method_10804(loadedMods.size());
            for (String modId : loadedMods) {
                buf.method_10814(modId);
            }
            // Write resource packs
            buf.method_10804(activeResourcePacks.size());
            for (String packName : activeResourcePacks) {
                buf.method_10814(packName);
            }
        }

        /**
         * Reads one block at a time in write() order; the counts come from the sending client.
         */
        public static HandshakeResponse read(class_2540 buf) {
            // Read mods
            int modSize = buf.method_10816();
            List<String> mods = new ArrayList<>();
            for (int i = 0; i < modSize; i++) {
                mods.add(buf.method_19772());
            }
            // Read packs
            int packSize = buf.method_10816();
            List<String> packs = new ArrayList<>();
            for (int i = 0; i < packSize; i++) {
                packs.add(buf.method_19772());
            }
            return new HandshakeResponse(mods, packs);
        }
    }
}
