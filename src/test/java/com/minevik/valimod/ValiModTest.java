package com.minevik.valimod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.minevik.valimod.networking.HandshakePayloads.HandshakeResponse;

import host.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Tests the handshake and validation jobs, through players joined by the host.
 */
class ValiModTest {

    private static final List<String> API = List.of("fabric-api");
    private static final List<String> PACK = List.of("server_pack");

    @BeforeAll
    static void startWithAllFourRules() throws Exception {
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config", "valimod.json"), """
                {"requiredMods": ["valimod", "fabric-api"], "blacklistedMods": ["unauthorized_cheat_mod"],
                 "requiredResourcePacks": ["server_pack"], "blacklistedResourcePacks": ["xray_pack"]}""");
        Launcher.start();
    }

    @Test
    void responseReadsBackTheModsAndPacksInOrder() {
        class_2540 buf = PacketByteBufs.create();
        new HandshakeResponse(List.of("valimod", "sodium", "fabric-api"), List.of()).write(buf);
        HandshakeResponse read = HandshakeResponse.read(buf);
        assertEquals(List.of("valimod", "sodium", "fabric-api"), read.getLoadedMods());
        assertEquals(List.of(), read.getActiveResourcePacks());
    }

    @Test
    void aClientThatMeetsTheRulesStaysConnected() {
        assertEquals(Optional.empty(), Launcher.join(API, List.of("server_pack", "other_pack")));
    }

    @Test
    void eachRuleDisconnectsAClientThatBreaksIt() {
        assertEquals(rejected("Missing required mod 'fabric-api'"), Launcher.join(List.of(), PACK));
        assertEquals(rejected("Found unauthorized blacklisted mod 'unauthorized_cheat_mod'"),
                Launcher.join(List.of("fabric-api", "unauthorized_cheat_mod"), PACK));
        assertEquals(rejected("Missing required resource pack 'server_pack'"), Launcher.join(API, List.of()));
        assertEquals(rejected("Found unauthorized blacklisted resource pack 'xray_pack'"),
                Launcher.join(API, List.of("server_pack", "xray_pack")));
    }

    // The disconnect reason for a broken rule
    private static Optional<String> rejected(String reason) {
        return Optional.of("[ValiMod] Connection rejected: " + reason + ".");
    }
}
