/*
 * One shared instance holds the tunable values. load first swaps in a fresh default object, then
 * the one Gson reads when cyrenex.json parses to something non-null. save writes the current
 * instance back as pretty-printed JSON. Because load replaces the object, a reference taken from
 * get before a load goes stale.
 */
package com.cyrenex;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.fabricmc.loader.api.FabricLoader;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

/** The mod's settings, kept as JSON in the loader's config folder. */
public final class CyreNexConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Starts at the defaults, so get never returns null before the first load.
     */
    private static CyreNexConfig instance = new CyreNexConfig();

    public float maxSpeedModifier = 0.075f;
    public float groundMomentumPerTick = 0.01f;
    public float momentumDecayPerTick = 0.1f;
    public float jumpMomentumPenalty = 0.5f;
    public float maxExtraExhaustionPerTick = 0.0025f;
    public float particleThreshold = 0.2f;
    public boolean showHud = true;

    public static CyreNexConfig get() { return instance; }

    private static Path file() { return FabricLoader.getInstance().getConfigDir().resolve("cyrenex.json"); }

    // Keeps the defaults where the file is missing or cannot be read.
    public static void load() {
        instance = new CyreNexConfig();
        if (!Files.exists(file())) return;
        try (Reader in = Files.newBufferedReader(file())) {
            // Keys absent from the file keep their field defaults, because Gson builds the object
            // with the no-argument constructor.
            CyreNexConfig read = GSON.fromJson(in, CyreNexConfig.class);
            // An empty file reads as null, which leaves the defaults in place.
            if (read != null) instance = read;
        } catch (IOException | JsonParseException e) {
            CyreNex.LOGGER.warn("Cannot read {}, using the defaults: {}", file(), e.toString());
        }
    }

    public static void save() {
        try {
            Files.createDirectories(file().getParent());
            Files.writeString(file(), GSON.toJson(instance));
        } catch (IOException e) {
            CyreNex.LOGGER.warn("Cannot write {}: {}", file(), e.toString());
        }
    }
}
