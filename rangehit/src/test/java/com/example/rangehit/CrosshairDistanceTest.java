/*
 * Renders the HUD through TestGame.hud and picks out drawn lines by their exact text to check
 * where the distance readouts sit around the crosshair and how their ARGB colour changes. All
 * tests share one game, and each test sets back the config flags it changed.
 */
package com.example.rangehit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_332.DrawnText;
import net.minecraft.class_3966;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The last landed hit's distance under the crosshair, and the aim distance above it.
 */
class CrosshairDistanceTest {
    private static TestGame game;

    @BeforeAll
    static void start() throws Exception {
        game = new TestGame();
    }

    /**
     * orElseThrow makes a missing readout fail at this lookup.
     */
    private static DrawnText text(String text) {
        return game.hud().stream().filter(drawn -> drawn.text().equals(text)).findFirst().orElseThrow();
    }

    @Test
    void aPerfectHitFlashesThenBlendsBackAndFades() throws Exception {
        game.hit(2.95);
        DrawnText first = text("2.95");
        // 4 characters at 6 px, scaled 0.75, centred in 480; 18 below the middle of 270.
        assertEquals(231.0F, first.x());
        assertEquals(153.0F, first.y());
        assertEquals(0.75F, first.scale());
        // Colours are ARGB: alpha sits in bits 24-31, red in 16-23 and green in 8-15. A perfect
        // hit first flashes strongly green with little red.
        int green = first.color() >>> 8 & 0xFF;
        int red = first.color() >>> 16 & 0xFF;
        assertTrue(green > 0xF0 && red < 0x70, Integer.toHexString(first.color()));

        // After 300 ms, alpha has fallen and red has risen as the colour blends back toward white.
        Thread.sleep(300);
        DrawnText later = text("2.95");
        assertTrue((later.color() >>> 24) < (first.color() >>> 24), "fades");
        assertTrue((later.color() >>> 16 & 0xFF) > red, "blends back to white");
    }

    @Test
    void aLandedHitOutOfRangeShowsInTheHitColour() throws Exception {
        RangeHitConfig.hitDistanceColor = 0xFF0000FF;
        game.hit(3.5);
        // Only the RGB bits are compared, so an out-of-range hit is checked against
        // hitDistanceColor whatever its alpha is at that moment.
        assertEquals(0x0000FF, text("3.50").color() & 0xFFFFFF);
        // Set back to white because later tests share the static config.
        RangeHitConfig.hitDistanceColor = 0xFFFFFFFF;
    }

    @Test
    void alwaysShowAimDistanceShowsTheLivingEntityAimedAtAndMovesTheHitTextBelow() throws Exception {
        // The aim readout takes the 153 slot and is drawn just before the hit readout, which moves
        // 12 px lower, to 165.
        RangeHitConfig.alwaysShowAimDistance = true;
        game.hit(3.5);
        game.aim(2.5);
        List<String> texts = game.hud().stream().map(DrawnText::text).toList();
        assertEquals(List.of("2.50", "3.50"), texts.subList(texts.size() - 2, texts.size()));
        assertEquals(153.0F, text("2.50").y());
        assertEquals(165.0F, text("3.50").y());

        // Aiming at a plain class_1297 at 2.0 draws no "2.00", so the aim readout shows only
        // class_1309 targets.
        game.client.field_1765 = new class_3966(new class_1297(game.world, 0.5, 0.5), new class_243(0.0, 1.62, 2.0));
        assertEquals(List.of(), game.hud().stream().filter(drawn -> drawn.text().equals("2.00")).toList());
        RangeHitConfig.alwaysShowAimDistance = false;
    }
}
