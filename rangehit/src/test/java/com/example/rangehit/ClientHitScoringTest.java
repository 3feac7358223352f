/*
 * Drives the client-side scoring path and checks the sounds and HUD it produces. The path runs in
 * order: an attack records the target, the target takes damage, and then a client tick scores the
 * hit by its distance, plays the chosen sound and updates the streak and HUD. All tests share one
 * TestGame and one static RangeHitConfig. Before each test, reset therefore lands an out-of-range
 * hit to zero the streak and then empties the shared played list.
 */
package com.example.rangehit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3966;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The client scores an attack once the target is seen hurt, by its distance from the eye.
 */
class ClientHitScoringTest {
    private static TestGame game;
    /**
     * The list read from client.method_1483().played; the same list object serves every test, so
     * reset must clear it.
     */
    private static List<class_1109> played;

    @BeforeAll
    static void start() throws Exception {
        game = new TestGame();
        played = game.client.method_1483().played;
    }

    @BeforeEach
    void reset() throws Exception {
        RangeHitConfig.enabled = true;
        RangeHitConfig.streakPitch = true;
        // 3.5 is past the default 2.90 - 3.00 range shown in HudTest, so this hit plays nothing
        // and sets the streak to 0.
        game.hit(3.5);
        played.clear();
        // The duplicate guard holds the same target for 350 ms after a perfect score.
        Thread.sleep(360);
    }

    @Test
    void perfectHitsPlayAtTheStreakPitchAndAnOutOfRangeHitResetsTheStreak() throws Exception {
        // 2.95 scores streak 1 at pitch 1.0; after the 350 ms wait, 3.0 still counts because the
        // maximum is inclusive, giving streak 2 at pitch 1.03, a rise of 0.03 per step.
        game.hit(2.95);
        Thread.sleep(360);
        game.hit(3.0);

        assertEquals(2, played.size());
        assertEquals("minecraft:block.note_block.pling", played.get(0).sound().id().toString());
        assertEquals(1.0F, played.get(0).pitch());
        assertEquals(1.0F, played.get(0).volume());
        assertEquals(1.03F, played.get(1).pitch(), 1e-6);
        assertTrue(game.hudTexts().containsAll(List.of("Streak: 2", "Avg Hits Per Min: 2", "3.00")));

        // 3.01 is just past the maximum: no sound and the streak drops to 0, yet the HUD still
        // shows the distance.
        game.hit(3.01);
        assertEquals(2, played.size());
        assertTrue(game.hudTexts().containsAll(List.of("Streak: 0", "3.01")));
    }

    @Test
    void theSameTargetIsNotScoredTwiceWithin350Ms() throws Exception {
        game.hit(2.95);
        // No sleep between the two hits, so the second lands on the same target inside 350 ms and
        // is dropped: one sound, streak 1.
        game.hit(2.95);
        assertEquals(1, played.size());
        assertTrue(game.hudTexts().contains("Streak: 1"));
    }

    @Test
    void pitchStopsAt1point6AndIsFlatWithStreakPitchOff() throws Exception {
        // Each hit goes to a fresh target, so the same-target guard never applies and no sleep is
        // needed; pitch 1 + 0.03 × (streak - 1) reaches 1.6 at streak 21 (index 20), and streak 22
        // stays at 1.6 instead of 1.63.
        for (int streak = 1; streak <= 22; streak++) {
            hitNewTarget();
        }
        assertEquals(1.6F, played.get(20).pitch(), 1e-6);
        assertEquals(1.6F, played.get(21).pitch(), 1e-6);

        // With streakPitch off, streak 23 plays at a flat 1.0.
        RangeHitConfig.streakPitch = false;
        hitNewTarget();
        assertEquals(1.0F, played.get(22).pitch());
    }

    @Test
    void distanceRunsToTheCrosshairPointElseToTheNearestPointOfTheBox() throws Exception {
        game.aim(2.95);
        // With a class_3966 in field_1765, the distance runs to its point, 3.2 from the eye,
        // rather than to the box placed 2.95 away; 3.20 is out of range, so no sound.
        game.client.field_1765 = new class_3966(game.target, new class_243(0.0, 1.62, 3.2));
        game.strike();
        assertEquals(0, played.size());
        assertTrue(game.hudTexts().contains("3.20"));

        // With no crosshair result, the distance falls back to the box that aim placed at 2.95,
        // which scores.
        game.client.field_1765 = null;
        game.strike();
        assertEquals(1, played.size());
        assertTrue(game.hudTexts().contains("2.95"));
    }

    @Test
    void aSwingThatNeverLandsIsDroppedAfter12TicksAndChangesNothing() throws Exception {
        game.hit(2.95);
        // The 2.95 hit set streak 1; now a swing at 3.5 is recorded but gets no damage for 13
        // ticks, so it is dropped. The late damage and tick then score nothing, and the streak
        // stays 1 instead of resetting.
        game.target.field_6235 = 0;
        game.aim(3.5);
        game.attack(game.target);
        for (int tick = 0; tick <= 12; tick++) {
            Main.tick(game.client);
        }
        game.target.damage(new class_1282(game.player), 1.0F);
        Main.tick(game.client);
        assertTrue(game.hudTexts().contains("Streak: 1"));
    }

    @Test
    void anEntityThatIsNotLivingOrTheModDisabledIsIgnored() throws Exception {
        // A plain class_1297 is attacked and ticked without a sound or a streak change; then, with
        // the mod disabled, even a perfect 2.95 hit is ignored.
        game.attack(new class_1297(game.world, 0.5, 0.5));
        Main.tick(game.client);
        RangeHitConfig.enabled = false;
        game.hit(2.95);
        assertEquals(0, played.size());
        assertTrue(game.hudTexts().contains("Streak: 0"));
    }

    /**
     * Clears field_1765 so the distance uses the box, and places the new target at z 3.25, where
     * every hit in the streak test scores as perfect.
     */
    private static void hitNewTarget() throws Exception {
        game.client.field_1765 = null;
        class_1309 target = new class_1309(game.world, 0.6, 1.8, 20.0F);
        target.setPosition(0.0, 0.0, 3.25);
        game.attack(target);
        target.damage(new class_1282(game.player), 1.0F);
        Main.tick(game.client);
    }
}
