/*
 * Keeps the registered checks and per-player violation counts. handleMove runs each check that is
 * enabled in the config and wants move events, and those checks call back into addViolation.
 * addViolation increments the count for that player and check, warns the player when the count
 * equals the global warning threshold, and runs the configured command once the count reaches the
 * check's own maximum. Counts are keyed by player UUID, then check name, and nothing here clears
 * them.
 */
package net.peldazo.kappasanticheat.detection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.peldazo.kappasanticheat.config.AntiCheatConfig;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class DetectionManager {
    private static final List<DetectionCheck> CHECKS = new ArrayList<>();
    private static final Map<UUID, Map<String, Integer>> VIOLATION_MAP = new HashMap<>();

    public static void registerAll() {
        register(new FlyCheck());
        register(new SpeedCheck());
    }

    public static void register(DetectionCheck check) {
        CHECKS.add(check);
    }

    public static void handleMove(class_3222 player) {
        for (DetectionCheck check : CHECKS) {
            String checkName = check.getName();
            AntiCheatConfig.CheckConfig config = AntiCheatConfig.get().checks.get(checkName);
            // A check with no config entry is treated as disabled, so a new check needs an entry
            // in the checks map before it runs.
            if (config == null || !config.enabled) continue;

            if (check.shouldRunOnMove()) {
                check.check(player);
            }
        }
    }

    public static void addViolation(class_3222 player, String checkName) {
        AntiCheatConfig.CheckConfig checkConfig = AntiCheatConfig.get().checks.get(checkName);
        // Counting is also skipped here for disabled or unlisted checks, even when a check reports
        // directly.
        if (checkConfig == null || !checkConfig.enabled) return;

        UUID uuid = player.method_5667();
        VIOLATION_MAP.putIfAbsent(uuid, new HashMap<>());
        Map<String, Integer> playerViolations = VIOLATION_MAP.get(uuid);

        int newCount = playerViolations.getOrDefault(checkName, 0) + 1;
        playerViolations.put(checkName, newCount);

        // Equality sends the warning once, exactly at the threshold; with defaults, on the 5th
        // violation.
        if (newCount == AntiCheatConfig.get().warningThreshold) {
            player.method_7353(class_2561.method_43470("§c[Kappa'sAC] Warning: Suspicious behavior detected: " + checkName), false);
        }

        // Because this uses >=, every violation from the maximum onward reruns the command; with
        // the default 10, violations 10, 11, 12 and so on each issue it.
        if (newCount >= checkConfig.maxViolations) {
            // Every occurrence of each placeholder is replaced; for a player named Alex failing
            // FlyCheck, the default becomes "kick Alex Detected cheating (FlyCheck)".
            String command = AntiCheatConfig.get().commandOnMax
                    .replace("%player%", player.method_5477().getString())
                    .replace("%check%", checkName);
            player.method_5682().method_3734().method_44252(player.method_5682().method_3739(), command);
        }
    }

    public static int getViolations(class_3222 player, String checkName) {
        // Returns 0 for unknown players or checks without adding map entries.
        return VIOLATION_MAP.getOrDefault(player.method_5667(), Collections.emptyMap()).getOrDefault(checkName, 0);
    }
}
