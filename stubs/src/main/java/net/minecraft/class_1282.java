package net.minecraft;

/**
 * Stand-in for the game's DamageSource: who dealt the damage, or null.
 */
public record class_1282(class_1297 attacker) {
    public class_1297 method_5529() {
        return attacker;
    }
}
