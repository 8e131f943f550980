// Stand-in for the host: Fabric Loader starts the mod, then a server ticks four players and runs the console.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;

public class Main {
    public static void main(String[] args) throws Exception {
        MinecraftServer server = start();
        new class_3222(server, "Hoverer", new class_243(0.5, 5, 0.5));
        new class_3222(server, "Runner", new class_243(0.5, 1, 2.5)).velocity = new class_243(2, 0, 0);
        new class_3222(server, "Walker", new class_243(0.5, 1, 4.5)).velocity = new class_243(0.2, 0, 0);
        new class_3222(server, "Builder", new class_243(0.5, 5, 6.5)).creative = true;
        server.tick(130);

        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null; ) {
            server.method_3734().method_44252(server.method_3739(), line);
        }
    }

    /** Calls the main entrypoints of fabric.mod.json, then makes the server with a floor at y = 0. */
    public static MinecraftServer start() throws Exception {
        InputStreamReader mod = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"));
        // Fabric Loader also runs server entrypoints and accepts object entries; this reads only
        // strings under main.
        for (JsonElement entrypoint : JsonParser.parseReader(mod).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        MinecraftServer server = new MinecraftServer();
        for (int x = -16; x < 512; x++) {
            for (int z = -16; z < 16; z++) server.world.blocks.add(new class_2338(x, 0, z));
        }
        return server;
    }
}
