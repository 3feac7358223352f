/*
 * Checks both ways into the settings. The O key, through pressO, opens a ClothConfigScreen over
 * the current screen. Mod Menu's config screen factory, from the list Main.launch returned, builds
 * one over the screen it is given. In both cases, close returns to that parent.
 */
package com.example.rangehit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;

/**
 * The O key opens the settings over the current screen, Mod Menu's Configure over its own.
 */
class OpenSettingsTest {
    @Test
    void theOKeyAndModMenuOpenTheSettingsOverTheirScreen() throws Exception {
        TestGame game = new TestGame();
        class_437 gameMenu = new class_437(class_2561.method_43470("Game Menu"));
        game.client.method_1507(gameMenu);

        ClothConfigScreen screen = game.pressO();
        assertEquals("RangeHit Config", screen.getTitle().getString());
        screen.close();
        assertSame(gameMenu, game.client.field_1755);

        class_437 modMenu = new class_437(class_2561.method_43470("Mods"));
        // The first Mod Menu entry the launch returned is the one whose factory builds these
        // settings.
        class_437 configure = game.modMenus.get(0).getModConfigScreenFactory().create(modMenu);
        game.client.method_1507(configure);
        assertEquals("RangeHit Config", configure.getTitle().getString());
        configure.close();
        assertSame(modMenu, game.client.field_1755);
    }
}
