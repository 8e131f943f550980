/*
 * Mod entry point: it loads the config before the checks are registered and the movement listener
 * is hooked, so get() already has settings when checks first run. It also adds the kappasac
 * command each time the command registration event fires.
 */
package net.peldazo.kappasanticheat;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.peldazo.kappasanticheat.command.AntiCheatCommand;
import net.peldazo.kappasanticheat.config.AntiCheatConfig;
import net.peldazo.kappasanticheat.detection.DetectionManager;
import net.peldazo.kappasanticheat.event.MovementListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Kappasanticheat implements ModInitializer {
	public static final String MOD_ID = "kappasanticheat";
	public static final Logger LOGGER = LoggerFactory.getLogger("Kappa's AntiCheat");

	@Override
	public void onInitialize() {
		LOGGER.info("Kappa's AntiCheat initializing...");

		// Loaded first so later get() calls return this instance instead of triggering a lazy load
		// during a check.
		AntiCheatConfig.load();
		DetectionManager.registerAll();
		MovementListener.register();

		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			AntiCheatCommand.register(dispatcher);
		});
	}
}
