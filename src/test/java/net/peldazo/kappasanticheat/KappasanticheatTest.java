/*
 * Boots the mod once through Main.start with System.out captured, and before each test empties the
 * player list and deletes and reloads the config. Tests join players at set heights and speeds,
 * run whole ticks, and then assert on three things: DetectionManager's per-player counts, the
 * values AntiCheatConfig reads back, and the exact printed text. The static server, the output
 * buffer and the config file are shared by all tests, so every test depends on reset having run
 * first.
 */
package net.peldazo.kappasanticheat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import net.minecraft.*;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.peldazo.kappasanticheat.config.AntiCheatConfig;
import net.peldazo.kappasanticheat.detection.DetectionManager;

class KappasanticheatTest {
    static final Path CONFIG = Path.of("config/kappasac/config.json");
    /**
     * Both checks against this compare exact strings, one after a JsonParser round trip and one
     * against Gson's output. The text must therefore stay compact, with keys in the order Gson
     * writes AntiCheatConfig's fields.
     */
    static final String DEFAULTS = "{\"checks\":{\"SpeedCheck\":{\"enabled\":true,\"maxViolations\":10},\"FlyCheck\":{\"enabled\":true,"
            + "\"maxViolations\":10}},\"warningThreshold\":5,\"maxThreshold\":10,\"commandOnMax\":\"kick %player% Detected cheating (%check%)\"}";
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    static MinecraftServer server;

    @BeforeAll
    static void start() throws Exception {
        System.setOut(new PrintStream(out, true));
        server = Main.start();
    }

    @BeforeEach
    void reset() throws Exception {
        // This is the server's live list, so clearing it stops players from earlier tests from
        // moving or being checked.
        server.method_3760().method_14571().clear();
        configure(null);
    }

    /**
     * For null the file is deleted, and otherwise the text is written. The config is then reloaded
     * as the level-4 Server source, and the captured output is cleared so the reload's own lines
     * never reach a test's assertions.
     */
    static void configure(String json) throws Exception {
        if (json == null) Files.deleteIfExists(CONFIG); else Files.writeString(CONFIG, json);
        server.method_3734().method_44252(server.method_3739(), "kappasac reload");
        out.reset();
    }

    /**
     * The floor spans x -16..511 and z -16..15 at y 0. Speed is added to x on each tick, so a
     * speed-2 player is at x 202.5 after 101 ticks, still over the floor.
     */
    static class_3222 join(String name, double y, double speed) {
        class_3222 player = new class_3222(server, name, new class_243(0.5, y, 0.5));
        player.velocity = new class_243(speed, 0, 0);
        return player;
    }

    static List<Integer> violations(String check, class_3222... players) {
        return Stream.of(players).map(player -> DetectionManager.getViolations(player, check)).toList();
    }

    @Test
    void startRegistersTheCommand() {
        // method_44252 strips a leading '/' before dispatch but always logs one, so the expected
        // text has a single slash.
        server.method_3734().method_44252(server.method_3739(), "/kappasac reload");
        assertEquals("Server issued server command: /kappasac reload\n[Server] §aKappa's AntiCheat config reloaded.\n", out.toString());
    }

    @Test
    void configIsWrittenWithDefaultsReadAsItStandsAndDefaultsWhenBroken() throws Exception {
        assertEquals(DEFAULTS, JsonParser.parseString(Files.readString(CONFIG)).toString());
        // '5' occurs only in warningThreshold, so this sets it to 2 and also disables both checks.
        String edited = DEFAULTS.replace("true", "false").replace("5", "2");
        configure(edited);
        assertEquals(edited, new Gson().toJson(AntiCheatConfig.get()));
        for (String broken : new String[] {"{not json", ""}) {
            configure(broken);
            assertEquals(DEFAULTS, new Gson().toJson(AntiCheatConfig.get()));
        }
    }

    @Test
    void reloadIsForOpsOnly() throws Exception {
        Files.writeString(CONFIG, "{\"warningThreshold\":2}");
        // Steve has level 0, so the reload is expected to be refused and the default 5 to stay.
        server.method_3734().method_44252(new class_2168("Steve", 0), "kappasac reload");
        assertEquals(5, AntiCheatConfig.get().warningThreshold);
        configure("{\"warningThreshold\":2}");
        assertEquals(2, AntiCheatConfig.get().warningThreshold);
    }

    @Test
    void flyCheckCountsAfter15And100TicksInTheAir() throws Exception {
        class_3222 hoverer = join("Hoverer", 5, 0), stander = join("Stander", 1, 0), edge = join("Edge", 1, 0);
        // Floor blocks end at z 15, so Edge has no block straight below it, yet it is still
        // expected to count zero.
        edge.pos = new class_243(0.5, 1, 16.2); // the floor ends at z = 16
        server.tick(113);
        assertEquals(List.of(0, 0, 0), violations("FlyCheck", hoverer, stander, edge));
        server.tick(1);
        assertEquals(List.of(1, 0, 0), violations("FlyCheck", hoverer, stander, edge));
    }

    @Test
    void speedCheckCountsAfter100FastTicks() throws Exception {
        class_3222 runner = join("Runner", 1, 2), walker = join("Walker", 1, 0.2);
        server.tick(100);
        assertEquals(List.of(0, 0), violations("SpeedCheck", runner, walker));
        server.tick(1);
        assertEquals(List.of(1, 0), violations("SpeedCheck", runner, walker));
    }

    @Test
    void violationsWarnThenRunTheCommandPerPlayerAndCheck() throws Exception {
        // SpeedCheck and commandOnMax are left out. Runner is expected to count no speed
        // violations, and the default kick command is still expected to run.
        configure("{\"checks\":{\"FlyCheck\":{\"enabled\":true,\"maxViolations\":3}},\"warningThreshold\":2}");
        class_3222 alice = join("Alice", 5, 0), runner = join("Runner", 1, 2);
        server.tick(2);
        // Bob joins two ticks late, so Alice ticks 116 times and Bob 114. With the first violation
        // on the 114th tick, Alice reaches 3 and Bob 1.
        class_3222 bob = join("Bob", 5, 0);
        server.tick(114);
        assertEquals(List.of(3, 1), violations("FlyCheck", alice, bob));
        assertEquals(List.of(0), violations("SpeedCheck", runner));
        // Alice is warned once at warningThreshold 2. The command runs at her third violation,
        // which is the check's maxViolations, not maxThreshold 10. No kick command is registered,
        // so it is reported as unknown.
        assertEquals("[Alice] §c[Kappa'sAC] Warning: Suspicious behavior detected: FlyCheck\n"
                + "Server issued server command: /kick Alice Detected cheating (FlyCheck)\n"
                + "[Server] Unknown or incomplete command: kick Alice Detected cheating (FlyCheck)\n", out.toString());
    }

    @Test
    void exemptionsClearCounts() throws Exception {
        class_3222[] flyers = Stream.of("Creative", "Spectator", "Flying", "Riding", "Elytra", "Broken", "Lands", "Pauses")
                .map(name -> join(name, 5, 0)).toArray(class_3222[]::new);
        class_3222[] runners = Stream.of("Speedy", "Laggy", "Falling", "Level", "Rocket").map(name -> join(name, 1, 2)).toArray(class_3222[]::new);
        flyers[0].creative = flyers[1].spectator = flyers[2].method_31549().field_7479 = true;
        flyers[3].vehicle = new class_1297();
        flyers[4].chest = runners[2].chest = runners[3].chest = runners[4].chest = new class_1799(class_1802.field_8833);
        // Damage equals the elytra's max of 432, and Broken is expected to count like an
        // unexempted flyer: 2, on ticks 114 and 115.
        flyers[5].chest = new class_1799(class_1802.field_8833);
        flyers[5].chest.damage = 432;
        runners[0].effects.add(class_1294.field_5904);
        runners[1].field_13987.latency = 251;
        runners[2].velocity = new class_243(2, -0.2, 0);
        runners[4].gliding = true;
        server.tick(60);
        // Lands touches the floor and Pauses is creative for tick 61 only. Only 54 ticks remain
        // after that, short of 114, so both stay at 0 only if that single tick resets their air
        // time.
        flyers[6].pos = new class_243(0.5, 1, 0.5);
        flyers[7].creative = true;
        server.tick(1);
        flyers[6].pos = new class_243(0.5, 5, 0.5);
        flyers[7].creative = false;
        server.tick(54);
        assertEquals(List.of(0, 0, 0, 0, 0, 2, 0, 0), violations("FlyCheck", flyers));
        // Level has an elytra but neither falls nor glides, so its 15 counts come from ticks 101
        // to 115.
        assertEquals(List.of(0, 0, 0, 15, 0), violations("SpeedCheck", runners));
    }
}
