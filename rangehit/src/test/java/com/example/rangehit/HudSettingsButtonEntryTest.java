/*
 * HudSettingsButtonEntry holds a supplier of screens, and its first child is a button. Each press
 * asks the supplier for a new screen and opens it on class_310.method_1551(). Pressing twice
 * proves the supplier runs per press and that the newest screen ends up in field_1755.
 */
package com.example.rangehit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;

/**
 * Each press of the row's button opens a freshly supplied screen.
 */
class HudSettingsButtonEntryTest {
    @Test
    void eachPressOpensAFreshlySuppliedScreen() {
        List<class_437> supplied = new ArrayList<>();
        // Records every screen it hands out, so the test can count calls and compare identities.
        HudSettingsButtonEntry entry = new HudSettingsButtonEntry(() -> {
            supplied.add(new class_437(class_2561.method_43470("HUD")));
            return supplied.get(supplied.size() - 1);
        });
        class_4185 button = (class_4185) entry.method_25396().get(0);

        button.press();
        button.press();

        assertEquals(2, supplied.size());
        assertSame(supplied.get(1), class_310.method_1551().field_1755);
    }
}
