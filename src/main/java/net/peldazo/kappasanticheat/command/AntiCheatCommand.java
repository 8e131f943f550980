/*
 * Registers a kappasac command tree with one reload subcommand, which re-reads the config file and
 * reports success to the caller. The whole tree sits behind the requires predicate, so sources
 * failing it cannot run reload.
 */
package net.peldazo.kappasanticheat.command;

import com.mojang.brigadier.CommandDispatcher;

import net.peldazo.kappasanticheat.config.AntiCheatConfig;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class AntiCheatCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("kappasac")
                        .requires(source -> source.method_9259(4))
                        .then(class_2170.method_9247("reload")
                                .executes(ctx -> {
                                    // Only the shared config instance is replaced; violation
                                    // counts and per-check timers kept in the detection classes
                                    // are left as they were.
                                    AntiCheatConfig.load();
                                    ctx.getSource().method_9226(() -> class_2561.method_43470("§aKappa's AntiCheat config reloaded."), false);
                                    // Returning 1 tells Brigadier the command ran once
                                    // successfully.
                                    return 1;
                                })
                        )
        );
    }
}
