package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

/**
 * Stand-in for the game's LivingEntity: health and hurt time, which a hit changes.
 */
public class class_1309 extends class_1297 {
    public int field_6235;
    private float health;

    public class_1309(class_1937 world, double width, double height, float health) {
        super(world, width, height);
        this.health = health;
    }

    public float method_6032() {
        return health;
    }

    @Override
    public boolean method_5805() {
        return health > 0.0F;
    }

    /**
     * The server's damage: Fabric API asks ALLOW_DAMAGE first, then the hit lowers the health and
     * starts the hurt time. Returns whether the damage happened.
     */
    public boolean damage(class_1282 source, float amount) {
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        // The full amount comes off, with no armor, no invulnerability time and no death handling,
        // unlike the game's entity.
        health = Math.max(0.0F, health - amount);
        field_6235 = 10;
        return true;
    }

    public void tick() {
        if (field_6235 > 0) {
            field_6235--;
        }
    }
}
