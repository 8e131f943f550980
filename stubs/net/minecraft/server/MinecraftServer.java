// Stand-in for Minecraft's dedicated server, ticking 20 times a second.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    public final class_3218 world = new class_3218();
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager = new class_2170();

    /** Each tick moves every player by its velocity, fires END_SERVER_TICK and lasts 50 ms. */
    public void tick(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            // Players move by their velocity here; Minecraft's server takes player movement from
            // client packets.
            for (class_3222 player : playerManager.method_14571()) player.pos = player.pos.add(player.velocity);
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
            Thread.sleep(50);
        }
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_2168 method_3739() {
        return new class_2168("Server", 4);
    }
}
