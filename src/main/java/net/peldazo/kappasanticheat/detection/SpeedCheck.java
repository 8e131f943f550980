/*
 * Estimates each player's speed from the distance between successive positions and the wall-clock
 * time between calls, in units of 50 ms. A sample is taken only when more than 40 ms have passed
 * since the previous stored call. A speed above 0.55 increments a per-player counter, and a slower
 * sample removes it. From the 100th over-limit sample without a slow one in between, each further
 * one adds a violation. Exemption clears all three maps, so tracking restarts afterwards.
 */
package net.peldazo.kappasanticheat.detection;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_3222;

public class SpeedCheck implements DetectionCheck {
    /**
     * Compared against distance per 50 ms of elapsed time, not per call.
     */
    private static final double MAX_ALLOWED_SPEED = 0.55;
    private static final int MAX_SAFE_PING = 250;
    private static final int GRACE_TICKS_BEFORE_VIOLATION = 100;

    private final Map<UUID, class_243> lastPositions = new HashMap<>();
    /**
     * Wall-clock milliseconds of the previous call, stored even for calls too close together to
     * measure.
     */
    private final Map<UUID, Long> lastTickTimes = new HashMap<>();
    private final Map<UUID, Integer> violationTimer = new HashMap<>();

    @Override
    public String getName() {
        return "SpeedCheck";
    }

    @Override
    public boolean shouldRunOnMove() {
        return true;
    }

    @Override
    public void check(class_3222 player) {
        if (isExempt(player)) {
            clear(player);
            return;
        }

        UUID uuid = player.method_5667();
        class_243 current = player.method_19538();

        class_243 last = lastPositions.get(uuid);
        long now = System.currentTimeMillis();
        // Defaulting to now makes the first call fail the elapsed-time test, so it only records a
        // baseline.
        long lastTime = lastTickTimes.getOrDefault(uuid, now);

        // Calls within 40 ms of the previous one are skipped, which also keeps the divisor below
        // above 0.8.
        if (last != null && now > lastTime + 40) {
            double distance = current.method_1022(last);
            // Example: 1.5 blocks over 100 ms gives 1.5 / 2.0 = 0.75, which is over the 0.55
            // limit.
            double blocksPerTick = distance / ((now - lastTime) / 50.0);

            if (blocksPerTick > MAX_ALLOWED_SPEED) {
                int ticks = violationTimer.getOrDefault(uuid, 0) + 1;
                violationTimer.put(uuid, ticks);

                if (ticks >= GRACE_TICKS_BEFORE_VIOLATION) {
                    DetectionManager.addViolation(player, getName());
                }
            } else {
                violationTimer.remove(uuid);
            }
        }

        // Stored even for skipped samples, so the next interval is measured from this call.
        lastPositions.put(uuid, current);
        lastTickTimes.put(uuid, now);
    }

    private boolean isExempt(class_3222 player) {
        return player.method_68878() ||
                player.method_7325() ||
                player.method_31549().field_7479 ||
                player.method_5854() != null ||
                player.method_6059(class_1294.field_5904) ||
                player.field_13987.method_52405() > MAX_SAFE_PING ||
                isGliding(player);
    }

    private boolean isGliding(class_3222 player) {
        class_1799 chest = player.method_6118(class_1304.field_6174);
        // Without a field_8833 chest item the player is never treated as gliding, whatever the
        // other conditions.
        if (!chest.method_31574(class_1802.field_8833)) return false;
        return player.method_6128() || player.method_18798().field_1351 < -0.1; // Gliding or moving downward
    }

    private void clear(class_3222 player) {
        UUID uuid = player.method_5667();
        lastPositions.remove(uuid);
        lastTickTimes.remove(uuid);
        violationTimer.remove(uuid);
    }
}
