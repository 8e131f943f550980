/*
 * Contract for detections: a name that keys its config entry, a run-on-move flag, and the
 * per-player check.
 */
package net.peldazo.kappasanticheat.detection;

import net.minecraft.class_3222;

public interface DetectionCheck {
    String getName();

    boolean shouldRunOnMove();

    void check(class_3222 player);
}
