// Stand-in for Minecraft's ServerPlayerEntity (class_3222); what it is sent is printed.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 {
    private final UUID uuid = UUID.randomUUID();
    private final String name;
    private final MinecraftServer server;
    public final class_3244 field_13987 = new class_3244();
    private final class_1656 abilities = new class_1656();
    public class_1799 chest = new class_1799(null);
    public final Set<class_1291> effects = new HashSet<>();
    public boolean creative, spectator, gliding;
    public class_1297 vehicle;
    public class_243 pos, velocity = new class_243(0, 0, 0);

    /** Joins the server at pos. */
    public class_3222(MinecraftServer server, String name, class_243 pos) {
        this.server = server;
        this.name = name;
        this.pos = pos;
        // Minecraft's constructor does not join the player list; here construction adds it.
        server.method_3760().method_14571().add(this);
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    /**
     * Prints whatever overlay is, which Minecraft uses to show text above the hotbar.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[" + name + "] " + message.getString());
    }

    public MinecraftServer method_5682() {
        return server;
    }

    public class_3218 method_51469() {
        return server.world;
    }

    public boolean method_68878() {
        return creative;
    }

    public boolean method_7325() {
        return spectator;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    public class_1799 method_6118(class_1304 slot) {
        return chest; // the only slot held
    }

    public class_243 method_19538() {
        return pos;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public boolean method_6128() {
        return gliding;
    }

    public boolean method_6059(class_1291 effect) {
        return effects.contains(effect);
    }
}
