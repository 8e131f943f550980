/*
 * Runs at the end of every server tick and hands each class_3222 from
 * server.method_3760().method_14571() to DetectionManager.handleMove.
 */
package net.peldazo.kappasanticheat.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.peldazo.kappasanticheat.detection.DetectionManager;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class MovementListener {
    /**
     * Call this only once, because each call adds another tick listener and makes handleMove run
     * that many times per tick.
     */
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(MovementListener::onServerTick);
    }

    private static void onServerTick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            DetectionManager.handleMove(player);
        }
    }
}
