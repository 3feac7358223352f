/*
 * Opens the settings with pressO and reads rows by label through TestGame.row. Rows take their
 * values from RangeHitConfig when the screen opens, and edits change only the screen's draft. save
 * copies the draft into RangeHitConfig, writes the file and closes the screen; close without save
 * discards the draft. Float settings appear as whole hundredths: a max of 2.5 shows as 250, and a
 * HUD Scale of 75 saves as 0.75.
 */
package com.example.rangehit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.FieldListEntry;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The settings screen's tabs and rows hold the saved values; Save writes, leaving does not.
 */
class SettingsScreenTest {
    private static TestGame game;

    @BeforeAll
    static void start() throws Exception {
        game = new TestGame();
    }

    @Test
    void tabsHoldEveryRowWithTheSavedValues() throws Exception {
        RangeHitConfig.maxDistance = 2.5F;
        RangeHitConfig.hudStreakScale = 1.25F;
        RangeHitConfig.hudCreditsColor = 0x80112233;
        RangeHitConfig.save();
        ClothConfigScreen screen = game.pressO();

        assertEquals(List.of("General", "HUD Settings", "Custom HUD Offset", "Custom HUD Scale", "Custom HUD Color"),
            screen.getCategories().stream().map(category -> category.getName().getString()).toList());
        // The number of rows per tab, in tab order; adding or removing a row changes these counts.
        assertEquals(List.of(12, 9, 21, 11, 12),
            screen.getCategories().stream().map(category -> category.getEntries().size()).toList());
        assertEquals(250, TestGame.<FieldListEntry<?>>row(screen, "Max Distance").getValue());
        assertEquals(125, TestGame.<FieldListEntry<?>>row(screen, "Streak Scale").getValue());
        assertEquals(0x80112233, TestGame.<FieldListEntry<?>>row(screen, "Credits Color").getValue());
        assertEquals(false, TestGame.<FieldListEntry<?>>row(screen, "Always Show Aim Distance").getValue());
        screen.close();
    }

    @Test
    void saveCopiesTheDraftAndWritesTheFileLeavingChangesNothing() throws Exception {
        // Clearing the current screen leaves null as the parent, so after save field_1755 is null.
        game.client.method_1507(null);
        ClothConfigScreen left = game.pressO();
        TestGame.<FieldListEntry<Boolean>>row(left, "Enabled").setValue(false);
        left.close();
        assertTrue(RangeHitConfig.enabled);
        // Both memory and the file still hold true, because leaving discarded the draft.
        assertTrue(TestGame.savedConfig().get("enabled").getAsBoolean());

        ClothConfigScreen screen = game.pressO();
        TestGame.<FieldListEntry<Boolean>>row(screen, "Enabled").setValue(false);
        TestGame.<FieldListEntry<Integer>>row(screen, "Min Distance").setValue(280);
        TestGame.<FieldListEntry<Integer>>row(screen, "Title Y").setValue(-12);
        TestGame.<FieldListEntry<Integer>>row(screen, "HUD Scale").setValue(75);
        assertTrue(screen.save());

        assertFalse(RangeHitConfig.enabled);
        // 280 hundredths is saved as 2.8.
        assertEquals(2.8F, RangeHitConfig.minDistance, 1e-6);
        assertEquals(-12, TestGame.savedConfig().get("hudTitleOffsetY").getAsInt());
        assertEquals(0.75F, TestGame.savedConfig().get("hudScale").getAsFloat());
        assertEquals(null, game.client.field_1755);
    }
}
