/*
 * Calls damage on the target directly and checks what the world's played list records. A sound
 * plays only when all rules hold: the attacker is the player, the damage is above 0, field_6235 is
 * 0, the feet are within range and the mod is enabled. It then plays the saved vanilla choice at
 * the player's position, in class_3419.field_15248, at the configured volume. Damage returns true
 * whether or not a sound plays. reset sets the feet 2.95 apart with field_6235 at 0.
 */
package com.example.rangehit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.SelectionListEntry;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_3419;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * RangeHitMod's damage hook plays the saved vanilla choice in the world, and never blocks.
 */
class ServerHitSoundTest {
    private static TestGame game;

    @BeforeAll
    static void start() throws Exception {
        game = new TestGame();
    }

    @BeforeEach
    void reset() {
        RangeHitConfig.enabled = true;
        game.world.played.clear();
        game.player.setPosition(1.0, 64.0, 1.0);
        game.target.setPosition(1.0, 64.0, 3.95);
        game.target.field_6235 = 0;
    }

    @Test
    void hitInRangePlaysTheSavedVanillaChoiceAtThePlayer() throws Exception {
        // The hook plays the saved choice, so Bell is picked on the screen and saved rather than
        // only set in the draft.
        ClothConfigScreen screen = game.pressO();
        SelectionListEntry<?> vanilla = TestGame.row(screen, "Vanilla Sounds");
        while (!vanilla.getValue().toString().equals("Bell")) {
            vanilla.cycle();
        }
        assertTrue(screen.save());
        // Set after saving and still heard as 0.5, so the volume is read when the hit happens.
        RangeHitConfig.volume = 0.5F;
        // Max is inclusive: the feet stand exactly 3.0 apart.
        game.target.setPosition(1.0, 64.0, 4.0);

        assertTrue(game.target.damage(new class_1282(game.player), 2.0F));

        assertEquals(1, game.world.played.size());
        class_1937.PlayedSound sound = game.world.played.get(0);
        assertEquals("minecraft:block.note_block.bell", sound.sound().id().toString());
        assertEquals(class_3419.field_15248, sound.category());
        assertEquals(1.0, sound.x());
        assertEquals(64.0, sound.y());
        assertEquals(1.0, sound.z());
        assertEquals(0.5F, sound.volume());
        assertEquals(1.0F, sound.pitch());
        // Health 20 minus 2 gives 18: the hit still deals its damage.
        assertEquals(18.0F, game.target.method_6032());
    }

    @Test
    void noSoundYetDamageGoesOnWhenAnyRuleFails() {
        class_1309 zombie = new class_1309(game.world, 0.6, 1.95, 20.0F);
        zombie.setPosition(1.0, 64.0, 1.0);

        assertTrue(game.target.damage(new class_1282(zombie), 1.0F), "not a player");
        // field_6235 goes back to 0 before each case so that only the rule named in its message
        // fails.
        game.target.field_6235 = 0;
        assertTrue(game.target.damage(new class_1282(null), 1.0F), "no attacker");
        game.target.field_6235 = 0;
        assertTrue(game.target.damage(new class_1282(game.player), 0.0F), "no damage");
        game.target.field_6235 = 5;
        assertTrue(game.target.damage(new class_1282(game.player), 1.0F), "hurt time running");
        game.target.field_6235 = 0;
        // Feet 3.05 apart are past the 3.0 maximum.
        game.target.setPosition(1.0, 64.0, 4.05);
        assertTrue(game.target.damage(new class_1282(game.player), 1.0F), "out of range");
        game.target.field_6235 = 0;
        game.target.setPosition(1.0, 64.0, 3.95);
        RangeHitConfig.enabled = false;
        assertTrue(game.target.damage(new class_1282(game.player), 1.0F), "disabled");

        assertEquals(0, game.world.played.size());
    }
}
