/*
 * Checks ValiMod's join-time checks end to end: a config with one entry for each of the four rule
 * lists is written, the mods are started once, and each test joins a player and reads back the
 * disconnect reason. Launcher.join wires an in-memory connection in which a packet sent by either
 * side runs the other side's receiver for that id, then fires every JOIN listener. The returned
 * Optional is empty while the handler's disconnect reason stays null.
 */
package com.minevik.valimod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.authlib.GameProfile;

import host.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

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
        // The config folder is relative to the working directory and may not exist yet, and
        // writeString would fail without it.
        Files.createDirectories(Path.of("config"));
        Files.writeString(Path.of("config", "valimod.json"), """
                {"requiredMods": ["valimod", "fabric-api"], "blacklistedMods": ["unauthorized_cheat_mod"],
                 "requiredResourcePacks": ["server_pack"], "blacklistedResourcePacks": ["xray_pack"]}""");
        // Started after the file is written, so the mods' initializers see these rules rather than
        // defaults.
        Launcher.start();
    }

    @Test
    void aClientThatMeetsTheRulesStaysConnected() {
        // other_pack is on neither pack list, so extra packs are allowed.
        assertEquals(Optional.empty(), Launcher.join(API, List.of("server_pack", "other_pack")));
    }

    @Test
    void eachRuleDisconnectsAClientThatBreaksIt() {
        // Each join replaces the loader's mod list with the class-path ids plus these extras, so
        // an empty list leaves fabric-api absent.
        assertEquals(rejected("Missing required mod 'fabric-api'"), Launcher.join(List.of(), PACK));
        assertEquals(rejected("Found unauthorized blacklisted mod 'unauthorized_cheat_mod'"),
                Launcher.join(List.of("fabric-api", "unauthorized_cheat_mod"), PACK));
        assertEquals(rejected("Missing required resource pack 'server_pack'"), Launcher.join(API, List.of()));
        assertEquals(rejected("Found unauthorized blacklisted resource pack 'xray_pack'"),
                Launcher.join(API, List.of("server_pack", "xray_pack")));
    }

    @Test
    void aClientThatDoesNotAnswerIsDisconnectedInTime() throws Exception {
        // A fresh player, whose handler records any disconnect reason.
        class_3222 player = new class_3222(new GameProfile("Player"));
        // A client without ValiMod drops the request
        ServerPlayConnectionEvents.JOIN.forEach(join -> join.onPlayReady(player.field_13987, (id, buf) -> { }, new MinecraftServer()));
        // The assertion holds only if the disconnect has happened within these 6000 ms.
        Thread.sleep(6000);
        assertEquals(rejected("No ValiMod handshake response").get(), player.field_13987.disconnectReason.string());
    }

    // The disconnect reason for a broken rule
    private static Optional<String> rejected(String reason) {
        // Reasons are compared as whole strings, including the prefix and the final period.
        return Optional.of("[ValiMod] Connection rejected: " + reason + ".");
    }
}
