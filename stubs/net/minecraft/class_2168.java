// Stand-in for Minecraft's ServerCommandSource (class_2168); feedback is printed.
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {
    final String name;
    private final int level;

    public class_2168(String name, int level) {
        this.name = name;
        this.level = level;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    /**
     * broadcastToOps is ignored; Minecraft relays such feedback to ops.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println("[" + name + "] " + feedback.get().getString());
    }
}
