/*
 * Flags players who stay off the ground too long. Each call counts consecutive calls in which all
 * four blocks under the player's corners are air. Once that count reaches 15, a second per-player
 * grace counter starts, and from its 100th call onward every call adds a violation. Touching
 * ground resets both counters, and an exempt state clears them.
 */
package net.peldazo.kappasanticheat.detection;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class FlyCheck implements DetectionCheck {
    private static final int MAX_AIR_TICKS = 15;
    private static final int GRACE_TICKS_BEFORE_VIOLATION = 100;
    private static final double[] CORNER_OFFSETS = {-0.3, 0.3}; // half the player's width

    /**
     * Consecutive in-air count per player, advanced once per check() call rather than by elapsed
     * time.
     */
    private final Map<UUID, Integer> airTicks = new HashMap<>();
    private final Map<UUID, Integer> violationTimer = new HashMap<>();

    @Override
    public String getName() {
        return "FlyCheck";
    }

    @Override
    public boolean shouldRunOnMove() {
        return true;
    }

    @Override
    public void check(class_3222 player) {
        // Clearing on exemption means a player leaving an exempt state starts again from zero.
        if (isExempt(player)) {
            clear(player);
            return;
        }

        UUID uuid = player.method_5667();

        int currentAirTicks = airTicks.getOrDefault(uuid, 0);
        // Any grounded call resets the run to zero, so only an unbroken airborne stretch counts.
        currentAirTicks = isInAir(player) ? currentAirTicks + 1 : 0;
        airTicks.put(uuid, currentAirTicks);

        // Below 15 air calls the grace counter is dropped, so a jump that lands restarts grace
        // from zero.
        if (currentAirTicks < MAX_AIR_TICKS) {
            violationTimer.remove(uuid);
            return;
        }

        int grace = violationTimer.getOrDefault(uuid, 0) + 1;
        violationTimer.put(uuid, grace);

        // With these constants the first violation comes on the 114th consecutive airborne call:
        // the air count reaches 15 on call 15, where grace is 1, and grace hits 100 on call 114.
        if (grace >= GRACE_TICKS_BEFORE_VIOLATION) {
            DetectionManager.addViolation(player, getName());
        }
    }

    private boolean isInAir(class_3222 player) {
        class_3218 world = player.method_51469();
        class_243 pos = player.method_19538();
        for (double dx : CORNER_OFFSETS) {
            for (double dz : CORNER_OFFSETS) {
                // Samples the block one unit below the position at each corner, offset by -0.3 or
                // 0.3 on x and z.
                class_2338 below = class_2338.method_49637(pos.field_1352 + dx, pos.field_1351 - 1, pos.field_1350 + dz);
                // One non-air block under any corner counts as grounded, so a player standing on
                // an edge is not flagged.
                if (!world.method_22347(below)) return false;
            }
        }
        return true; // AIR block under each corner
    }

    private boolean isExempt(class_3222 player) {
        return player.method_68878() ||
                player.method_7325() ||
                player.method_31549().field_7479 ||
                player.method_5854() != null ||
                isUsingElytra(player);
    }

    private boolean isUsingElytra(class_3222 player) {
        class_1799 chest = getChestplate(player);
        // Exempts only when the chest item matches field_8833 and its damage value is still below
        // its maximum.
        return chest.method_31574(class_1802.field_8833) && chest.method_7919() < chest.method_7936();
    }

    private class_1799 getChestplate(class_3222 player) {
        return player.method_6118(class_1304.field_6174);
    }

    private void clear(class_3222 player) {
        UUID uuid = player.method_5667();
        airTicks.remove(uuid);
        violationTimer.remove(uuid);
    }
}
