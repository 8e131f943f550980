// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244).
package net.minecraft;

public class class_3244 {
    public int latency;

    public int method_52405() {
        return latency;
    }
}
