package com.minevik.valimod;

import com.minevik.valimod.config.ModConfig;
import com.minevik.valimod.networking.HandshakePayloads;

import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common/Server-side entry point of ValiMod.
 * Validates connecting players against the configured mods and resource packs.
 */
public class ValiMod implements ModInitializer {

    public static final String MOD_ID = "valimod";
    public static final Logger LOGGER = LoggerFactory.getLogger("ValiMod");

    /**
     * Set once in onInitialize; null until then.
     */
    private static ModConfig config;

    // Players whose handshake response has not come yet
    private static final Set<class_3222> AWAITING_RESPONSE = ConcurrentHashMap.newKeySet();

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing ValiMod server/common component...");

        // Load configurations
        config = ModConfig.load();

        // Register join event hook
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            LOGGER.info("Player {} joined, sending ValiMod handshake request...", player.method_7334().getName());

            // Added before the request is sent, so a reply that arrives at once can still remove
            // the entry; adding it afterwards could leave a replied player in the set, and the
            // timeout would then kick them.
            AWAITING_RESPONSE.add(player);
            // Send handshake request
            // The request carries no data
            sender.sendPacket(HandshakePayloads.HANDSHAKE_REQUEST_ID, PacketByteBufs.create());

            // Disconnect the player if no response comes in time
            CompletableFuture.delayedExecutor(5, TimeUnit.SECONDS).execute(() -> server.execute(() -> {
                // remove() returns true only if no response took the player out first, so the 5 s
                // timeout kicks only clients that never replied; the kick itself runs on the
                // server thread.
                if (AWAITING_RESPONSE.remove(player)) {
                    rejectConnection(player, "No ValiMod handshake response");
                }
            }));
        });

        // Register handshake response receiver
        ServerPlayNetworking.registerGlobalReceiver(HandshakePayloads.HANDSHAKE_RESPONSE_ID, (server, player, handler, buf, responseSender) -> {
            // Removed on the receiving thread as soon as any response arrives, before it is parsed
            // or validated; the set is backed by ConcurrentHashMap, so both threads can touch it.
            AWAITING_RESPONSE.remove(player);
            // Read response from client
            HandshakePayloads.HandshakeResponse response = HandshakePayloads.HandshakeResponse.read(buf);

            // Validate on the server thread
            server.execute(() -> {
                // The buffer is fully read before the hop, so this task captures only the decoded
                // lists.
                validateClient(player, response);
            });
        });
    }

    /**
     * Validates the client's mods and resource packs response and disconnects them if invalid.
     */
    private void validateClient(class_3222 player, HandshakePayloads.HandshakeResponse response) {
        // Checks run in a fixed order (required mods, blacklisted mods, required packs,
        // blacklisted packs). The first failure rejects and returns, so only one reason is
        // reported. Matching is exact, case-sensitive List.contains; empty config lists let every
        // client pass.
        String playerName = player.method_7334().getName();
        LOGGER.info("Validating connection for player: {}", playerName);

        // 1. Validate required mods
        for (String reqMod : config.getRequiredMods()) {
            if (!response.getLoadedMods().contains(reqMod)) {
                rejectConnection(player, String.format("Missing required mod '%s'", reqMod));
                return;
            }
        }

        // 2. Validate blacklisted mods
        for (String blacklistedMod : config.getBlacklistedMods()) {
            if (response.getLoadedMods().contains(blacklistedMod)) {
                rejectConnection(player, String.format("Found unauthorized blacklisted mod '%s'", blacklistedMod));
                return;
            }
        }

        // 3. Validate required resource packs
        for (String reqPack : config.getRequiredResourcePacks()) {
            // Check if the required pack is among the active ones
            if (!response.getActiveResourcePacks().contains(reqPack)) {
                rejectConnection(player, String.format("Missing required resource pack '%s'", reqPack));
                return;
            }
        }

        // 4. Validate blacklisted resource packs
        for (String blacklistedPack : config.getBlacklistedResourcePacks()) {
            if (response.getActiveResourcePacks().contains(blacklistedPack)) {
                rejectConnection(player, String.format("Found unauthorized blacklisted resource pack '%s'", blacklistedPack));
                return;
            }
        }

        LOGGER.info("Player {} successfully validated by ValiMod.", playerName);
    }

    /**
     * Disconnects the player with an error message.
     */
    private void rejectConnection(class_3222 player, String reason) {
        // For example, reason "Missing required mod 'x'" gives "[ValiMod] Connection rejected:
        // Missing required mod 'x'."
        String msg = String.format("[ValiMod] Connection rejected: %s.", reason);
        LOGGER.warn("Kicking player {}: {}", player.method_7334().getName(), msg);
        player.field_13987.method_52396(class_2561.method_43470(msg));
    }

    /**
     * Global access to the ValiMod configuration.
     */
    public static ModConfig getConfig() {
        // Returns null if called before onInitialize has run.
        return config;
    }
}
