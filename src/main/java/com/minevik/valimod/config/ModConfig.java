package com.minevik.valimod.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Configuration engine for ValiMod.
 * Stores and reads whitelisted/blacklisted mods and resource packs from valimod.json inside the config directory.
 */
public class ModConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("ValiMod-Config");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once, when the class loads, against the loader's config directory.
     */
    private static final File CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("valimod.json").toFile();

    // Required mods list - if set, players must have these to join
    private List<String> requiredMods = new ArrayList<>();

    // Required resource packs list - if set, players must have these active/equipped
    private List<String> requiredResourcePacks = new ArrayList<>();

    // Blacklisted mods list - if set, players having any of these will be kicked
    private List<String> blacklistedMods = new ArrayList<>();

    // Blacklisted resource packs list - if set, players having any of these will be kicked
    private List<String> blacklistedResourcePacks = new ArrayList<>();

    // Getters
    public List<String> getRequiredMods() {
        return requiredMods;
    }

    public List<String> getRequiredResourcePacks() {
        return requiredResourcePacks;
    }

    public List<String> getBlacklistedMods() {
        return blacklistedMods;
    }

    public List<String> getBlacklistedResourcePacks() {
        return blacklistedResourcePacks;
    }

    /**
     * Loads the configuration from disk, creating a defaults config if it does not exist.
     */
    public static ModConfig load() {
        // Defaults are written only when no file exists. "valimod" as a required mod is met by any
        // client that answers at all, since the reply is sent by this mod.
        if (!CONFIG_FILE.exists()) {
            ModConfig defaultConfig = new ModConfig();
            // Example entries for a freshly created config
            defaultConfig.requiredMods.add("valimod");
            defaultConfig.blacklistedMods.add("unauthorized_cheat_mod");
            defaultConfig.save();
            return defaultConfig;
        }

        try (FileReader reader = new FileReader(CONFIG_FILE)) {
            // Gson returns null for an empty file. Keys missing from the JSON keep the empty lists
            // set by the field initialisers.
            ModConfig config = GSON.fromJson(reader, ModConfig.class);
            return config != null ? config : new ModConfig();
        } catch (IOException | JsonParseException e) {
            LOGGER.error("Failed to load ValiMod config, using defaults", e);
            return new ModConfig();
        }
    }

    /**
     * Saves the current configuration to disk.
     */
    public void save() {
        File parent = CONFIG_FILE.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is ignored; if the directory can't be made, the FileWriter's
            // IOException is logged below.
            parent.mkdirs();
        }
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            // Pretty printing keeps the file readable for hand editing.
            GSON.toJson(this, writer);
        } catch (IOException e) {
            LOGGER.error("Failed to save ValiMod config", e);
        }
    }
}
