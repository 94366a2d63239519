package com.minevik.valimod;

import com.minevik.valimod.networking.HandshakePayloads;

import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2540;
import net.minecraft.class_3288;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-side entry point of ValiMod.
 * Responds to handshake requests by reporting loaded mods and resource packs to the server.
 */
public class ValiModClient implements ClientModInitializer {

    private static final Logger LOGGER = LoggerFactory.getLogger("ValiMod-Client");

    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing ValiMod client component...");

        // Register a global receiver for the handshake request payload
        ClientPlayNetworking.registerGlobalReceiver(HandshakePayloads.HANDSHAKE_REQUEST_ID, (client, handler, buf, responseSender) -> {
            LOGGER.info("Received ValiMod handshake request from server. Collecting client environment data...");

            // Collect loaded mods
            List<String> loadedMods = FabricLoader.getInstance().getAllMods().stream()
                    .map(mod -> mod.getMetadata().getId())
                    .collect(Collectors.toList());

            // Collect active resource packs
            List<String> activeResourcePacks = client.method_1520().method_14444().stream()
                    .map(class_3288::method_14463)
                    .collect(Collectors.toList());

            LOGGER.debug("Active resource packs: {}", activeResourcePacks);

            // Send back the response to the server
            HandshakePayloads.HandshakeResponse response = new HandshakePayloads.HandshakeResponse(loadedMods, activeResourcePacks);

            // write() must put mods first and then packs, the same order HandshakeResponse.read
            // expects.
            class_2540 responseBuf = PacketByteBufs.create();
            response.write(responseBuf);

            // The reply goes back over the same connection that delivered the request.
            responseSender.sendPacket(HandshakePayloads.HANDSHAKE_RESPONSE_ID, responseBuf);
            LOGGER.info("Sent ValiMod handshake response back to server.");
        });
    }
}
