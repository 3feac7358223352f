package net.minecraft;

/**
 * Stand-in for the game's PlayerEntity: 0.6 wide, 1.8 tall, eyes 1.62 above its feet.
 */
public class class_1657 extends class_1309 {
    public class_1657(class_1937 world) {
        super(world, 0.6, 1.8, 20.0F);
    }

    @Override
    protected double getEyeHeight() {
        return 1.62;
    }
}
