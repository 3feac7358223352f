/*
 * Plays a configured sound at the attacking player's position when that player's hit lands within
 * a configured distance band. Every path through the damage listener returns true, so it only
 * observes and never cancels damage. Config loads once before registration, and the listener reads
 * its static fields on each hit.
 */
package com.example.rangehit;

import java.util.Arrays;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class RangeHitMod implements ModInitializer {
    public static final String MOD_ID = "rangehit";

    @Override
    public void onInitialize() {
        // Loading first means the first damage event already sees the loaded settings.
        RangeHitConfig.load();

        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {

            if (!RangeHitConfig.enabled) return true;
            if (amount <= 0) return true;
            if (entity.field_6235 > 0) return true;   // hurt timer still running

            class_1297 attacker = source.method_5529();
            if (!(attacker instanceof class_1657 player)) return true;

            double dist = player.method_5739(entity);
            // Both bounds are inclusive: with min 5 and max 20, distances of 5 and 20 play, but
            // 4.9 does not.
            if (dist < RangeHitConfig.minDistance || dist > RangeHitConfig.maxDistance)
                return true;

            // The vanilla choice is saved as "builtin:NAME"; a key naming no sound plays PLING.
            RangeHitConfig.SoundChoice sound = Arrays.stream(RangeHitConfig.SoundChoice.values())
                .filter(choice -> RangeHitConfig.builtinSoundKey(choice).equals(RangeHitConfig.selectedVanillaSoundKey))
                .findFirst().orElse(RangeHitConfig.SoundChoice.PLING);
            class_3414 sfx = class_7923.field_41172.method_63535(
                class_2960.method_60655("minecraft", sound.soundId));
            // A null lookup result plays nothing, and the damage still goes through.
            if (sfx != null) {
                entity.method_37908().method_43128(
                        null,
                        player.method_23317(), player.method_23318(), player.method_23321(),
                        sfx,
                        class_3419.field_15248,
                        RangeHitConfig.volume, 1.0f);
            }
            return true;   // never cancel
        });
    }
}
