/*
 * Holds the anticheat settings as a lazily created singleton backed by a pretty-printed JSON file
 * under config/kappasac. load() builds defaults and writes them when the file is absent, and
 * otherwise deserializes the file. Any failure falls back to in-memory defaults without saving.
 * The public fields are the JSON keys, and per-check entries are looked up by each check's name
 * string.
 */
package net.peldazo.kappasanticheat.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AntiCheatConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = new File("config/kappasac/config.json");

    private static AntiCheatConfig instance;

    public Map<String, CheckConfig> checks = new HashMap<>();
    public int warningThreshold = 5;
    public int maxThreshold = 10;
    public String commandOnMax = "kick %player% Detected cheating (%check%)";

    public static AntiCheatConfig get() {
        // Every path through load() assigns instance, so this never returns null.
        if (instance == null) load();
        return instance;
    }

    public static void load() {
        try {
            if (!CONFIG_FILE.exists()) {
                instance = new AntiCheatConfig();
                instance.initDefaults();
                save();
            } else {
                FileReader reader = new FileReader(CONFIG_FILE);
                // Gson yields null for an empty file, and requireNonNull turns that into an
                // exception so the catch installs defaults.
                instance = Objects.requireNonNull(GSON.fromJson(reader, AntiCheatConfig.class));
                reader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback defaults are not saved, so a malformed file on disk is left untouched.
            instance = new AntiCheatConfig();
            instance.initDefaults();
        }
    }

    public static void save() {
        try {
            // Creates the config/kappasac directory first, since the writer cannot create missing
            // parents.
            CONFIG_FILE.getParentFile().mkdirs();
            FileWriter writer = new FileWriter(CONFIG_FILE);
            GSON.toJson(instance, writer);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both checks start enabled with 10 as the per-check count that triggers commandOnMax, while
     * the warning threshold defaults to 5.
     */
    private void initDefaults() {
        checks.put("FlyCheck", new CheckConfig(true, 10));
        checks.put("SpeedCheck", new CheckConfig(true, 10));
    }

    public static class CheckConfig {
        public boolean enabled;
        public int maxViolations;

        public CheckConfig(boolean enabled, int maxViolations) {
            this.enabled = enabled;
            this.maxViolations = maxViolations;
        }
    }
}
