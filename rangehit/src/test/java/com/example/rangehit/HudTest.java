/*
 * Renders the HUD through TestGame.hud and compares the whole ordered list of DrawnText (text, x,
 * y, scale, ARGB) per line. At the defaults, lines start at (6, 6) and step 10 down. The two
 * credit lines use 0.75 scale and step 8. Each test sets back the config it changed, since the
 * game and the config are shared.
 */
package com.example.rangehit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_332.DrawnText;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The HUD's lines, each on its own toggle, with the offsets, scales and colours.
 */
class HudTest {
    private static TestGame game;

    @BeforeAll
    static void start() throws Exception {
        game = new TestGame();
    }

    @Test
    void everyLineStandsTenPixelsBelowTheLastAtTheDefaults() {
        // The status value sits after its label at x 48; "Enabled" is 0xFF55FF55, while
        // disabledStatusTakesItsOwnColour shows 0xFFFF5555.
        assertEquals(List.of(
            new DrawnText("Range Hit", 6, 6, 1.0F, 0xFFFFFFFF),
            new DrawnText("Status:", 6, 16, 1.0F, 0xFFFFFFFF),
            new DrawnText("Enabled", 48, 16, 1.0F, 0xFF55FF55),
            new DrawnText("Range: 2.90 - 3.00", 6, 26, 1.0F, 0xFFD0D0D0),
            new DrawnText("Sound: Pling", 6, 36, 1.0F, 0xFFD0D0D0),
            new DrawnText("Streak: 0", 6, 46, 1.0F, 0xFFD0D0D0),
            new DrawnText("Avg Hits Per Min: 0", 6, 56, 1.0F, 0xFFD0D0D0),
            new DrawnText("Creator: Jane Doe / Discord (@janedoe)", 6, 66, 0.75F, 0xFF909090),
            new DrawnText("Tester: John Roe", 6, 74, 0.75F, 0xFF909090)), game.hud());
    }

    @Test
    void offsetsScalesColoursAndTogglesApplyPerLine() {
        // With offsetX 10, every x becomes 16. The title y is 6 + 4 + 5 = 15. A line's scale is
        // hudScale times its own, so 1.5 × 0.5 gives 0.75 for Range. Hidden lines take no space,
        // so Streak follows Range directly.
        RangeHitConfig.hudOffsetX = 10;
        RangeHitConfig.hudOffsetY = 4;
        RangeHitConfig.hudScale = 1.5F;
        RangeHitConfig.hudTitleOffsetY = 5;
        RangeHitConfig.hudRangeScale = 0.5F;
        RangeHitConfig.hudRangeColor = 0xFF123456;
        RangeHitConfig.showHudStatus = false;
        RangeHitConfig.showHudSound = false;
        RangeHitConfig.showHudAverageHits = false;
        RangeHitConfig.showCredits = false;
        try {
            assertEquals(List.of(
                new DrawnText("Range Hit", 16, 15, 1.5F, 0xFFFFFFFF),
                new DrawnText("Range: 2.90 - 3.00", 16, 30, 0.75F, 0xFF123456),
                new DrawnText("Streak: 0", 16, 38, 1.5F, 0xFFD0D0D0)), game.hud());
        } finally {
            // Reloads the file, which still holds the defaults written at start, to undo every
            // change above.
            RangeHitConfig.load();
        }
    }

    @Test
    void disabledStatusTakesItsOwnColour() {
        RangeHitConfig.enabled = false;
        assertTrue(game.hud().contains(new DrawnText("Disabled", 48, 16, 1.0F, 0xFFFF5555)));
        RangeHitConfig.enabled = true;
    }

    @Test
    void nothingShowsWithTheHudTextOffTheHudHiddenOrNoPlayer() {
        RangeHitConfig.showHudText = false;
        assertTrue(game.hud().isEmpty());
        RangeHitConfig.showHudText = true;

        // With client.field_1690.field_1842 true, nothing is drawn.
        game.client.field_1690.field_1842 = true;
        assertTrue(game.hud().isEmpty());
        game.client.field_1690.field_1842 = false;

        // With no field_1724, nothing is drawn; putting the player back brings the lines back.
        game.client.field_1724 = null;
        assertTrue(game.hud().isEmpty());
        game.client.field_1724 = game.player;
        assertFalse(game.hud().isEmpty());
    }
}
