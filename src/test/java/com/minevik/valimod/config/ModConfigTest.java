/*
 * Checks how ValiMod's config file is created and reread: with no file present, starting the mods
 * writes defaults, and each ModConfig.load call then reads the file again from disk. Keys absent
 * from the file, and empty or truncated JSON, produce empty lists rather than the defaults.
 */
package com.minevik.valimod.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.minevik.valimod.ValiMod;

import host.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Tests the config job: the first start writes the defaults, later loads read the edited file.
 */
class ModConfigTest {

    private static final Path FILE = Path.of("config", "valimod.json");

    @Test
    void firstStartWritesTheDefaultsAndTheNextLoadReadsTheEditedFile() throws Exception {
        // Removing the file forces the first-start path that writes the defaults.
        Files.deleteIfExists(FILE);
        Launcher.start();
        assertEquals(List.of("valimod"), ValiMod.getConfig().getRequiredMods());
        // A fresh load reads the defaults back from the file just written.
        assertEquals(List.of("unauthorized_cheat_mod"), ModConfig.load().getBlacklistedMods());

        Files.writeString(FILE, "{\"requiredResourcePacks\": [\"server_pack\"]}");
        assertEquals(List.of("server_pack"), ModConfig.load().getRequiredResourcePacks());
        // A key missing from the edited file gives an empty list, not its default.
        assertEquals(List.of(), ModConfig.load().getRequiredMods());
    }

    @Test
    void anEmptyOrMalformedFileGivesEmptyLists() throws Exception {
        // JUnit does not fix test order, so the folder may not exist yet.
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, "");
        assertEquals(List.of(), ModConfig.load().getRequiredMods());
        Files.writeString(FILE, "{\"requiredMods\": [");
        assertEquals(List.of(), ModConfig.load().getRequiredMods());
    }
}
