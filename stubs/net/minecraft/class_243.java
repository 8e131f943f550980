// Stand-in for Minecraft's Vec3d (class_243).
package net.minecraft;

public class class_243 {
    public final double x, field_1351, z; // field_1351 is y

    public class_243(double x, double y, double z) {
        this.x = x;
        this.field_1351 = y;
        this.z = z;
    }

    public class_243 add(class_243 other) {
        return new class_243(x + other.x, field_1351 + other.field_1351, z + other.z);
    }

    public double method_1022(class_243 other) {
        double dx = x - other.x, dy = field_1351 - other.field_1351, dz = z - other.z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
