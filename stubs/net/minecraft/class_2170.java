// Stand-in for Minecraft's CommandManager (class_2170), without vanilla commands.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        // Passes null registryAccess, unlike Minecraft, and always reports DEDICATED.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_5364.DEDICATED);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return new LiteralArgumentBuilder<>(literal);
    }

    /** Logs and runs a command line, with or without its leading '/'. */
    public void method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        System.out.println(source.name + " issued server command: /" + line);
        try {
            dispatcher.execute(line, source);
        } catch (IllegalArgumentException e) {
            source.method_9226(() -> class_2561.method_43470(e.getMessage()), false);
        }
    }

    public enum class_5364 {
        DEDICATED
    }
}
