package net.minecraft;

import java.util.UUID;

/**
 * Stand-in for the game's Entity: a position in a world, a box around it and a UUID.
 */
public class class_1297 {
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private final double width;
    private final double height;
    private double x;
    private double y;
    private double z;

    public class_1297(class_1937 world, double width, double height) {
        this.world = world;
        this.width = width;
        this.height = height;
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    protected double getEyeHeight() {
        return height * 0.85;
    }

    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_5805() {
        // Always true; the game's entity stays alive until it is removed.
        return true;
    }

    public class_243 method_33571() {
        return new class_243(x, y + getEyeHeight(), z);
    }

    public float method_5739(class_1297 other) {
        return (float) new class_243(x, y, z).method_1022(new class_243(other.x, other.y, other.z));
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_1937 method_37908() {
        return world;
    }
}
