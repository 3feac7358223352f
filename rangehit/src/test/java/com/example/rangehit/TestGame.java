/*
 * Each construction deletes config/ recursively, runs Main.launch (which returns the Mod Menu
 * entries) and puts the player in client.field_1724. The helpers drive the mod in the game's
 * order. aim sets the distance, attack fires AttackEntityCallback, strike adds server damage and a
 * client tick, hud renders one frame through HudRenderCallback, and pressO presses O and ticks.
 * client comes from class_310.method_1551(), so it and the static config outlive each TestGame;
 * tests that share one must set back what they change.
 */
package com.example.rangehit;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_4185;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;
import org.lwjgl.glfw.GLFW;

/**
 * The game's part in the tests: an empty config/, the mod started as the loader starts it, a
 * player at the origin and a living target in front of it.
 */
final class TestGame {
    /**
     * Relative paths, resolved against the working directory the tests run in.
     */
    static final Path CONFIG_FILE = Path.of("config", "rangehit.json");
    static final Path SOUNDS_DIR = Path.of("config", "rangehit-custom-sounds");

    final class_310 client = class_310.method_1551();
    final class_1937 world = new class_1937();
    final class_746 player = new class_746(world);
    final class_1309 target = new class_1309(world, 0.6, 1.8, 20.0F);
    final List<ModMenuApi> modMenus;

    TestGame() throws IOException {
        if (Files.exists(Path.of("config"))) {
            // Reverse order deletes children before their directory, because File.delete does not
            // remove a directory that still has entries.
            try (Stream<Path> paths = Files.walk(Path.of("config"))) {
                paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        // Launching after the wipe makes startup write fresh defaults and create the sounds
        // folder.
        modMenus = Main.launch();
        client.field_1724 = player;
    }

    void aim(double distance) {
        Main.aim(client, target, distance);
    }

    /**
     * The player attacks, as the client fires it.
     */
    void attack(class_1297 entity) {
        // Passes the crosshair result only when field_1765 is a class_3966, and null otherwise.
        AttackEntityCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, entity,
            client.field_1765 instanceof class_3966 aim ? aim : null);
    }

    /**
     * An attack on the target that lands: the server's damage, then a client tick.
     */
    void strike() throws InterruptedException {
        // field_6235 is cleared first because ServerHitSoundTest shows a nonzero value makes the
        // damage hook skip its sound. The attack must come before the damage, and the tick after
        // it, for the client to score the hit.
        target.field_6235 = 0;
        attack(target);
        target.damage(new class_1282(player), 1.0F);
        Main.tick(client);
    }

    void hit(double distance) throws InterruptedException {
        aim(distance);
        strike();
    }

    List<class_332.DrawnText> hud() {
        class_332 frame = new class_332();
        // A fresh class_332 per call means the returned list holds only this frame's draws.
        HudRenderCallback.EVENT.invoker().onHudRender(frame, null);
        return frame.drawn;
    }

    List<String> hudTexts() {
        return hud().stream().map(class_332.DrawnText::text).toList();
    }

    ClothConfigScreen pressO() throws InterruptedException {
        class_304.pressKey(GLFW.GLFW_KEY_O);
        // The key press is acted on during the tick, which opens the settings screen read back
        // here.
        Main.tick(client);
        return (ClothConfigScreen) client.field_1755;
    }

    /**
     * The row with that name, or with a button of that label, on any tab.
     */
    @SuppressWarnings("unchecked")
    static <E extends AbstractConfigListEntry<?>> E row(ClothConfigScreen screen, String label) {
        // Searches every tab in order, matches either the row's field name or a child button's
        // label, and throws when nothing matches.
        return (E) screen.getCategories().stream()
            .flatMap(category -> category.getEntries().stream())
            .filter(entry -> entry.getFieldName().getString().equals(label)
                || entry.method_25396().stream().anyMatch(child -> ((class_4185) child).getMessage().getString().equals(label)))
            .findFirst().orElseThrow();
    }

    static void press(ClothConfigScreen screen, String label) {
        ((class_4185) row(screen, label).method_25396().get(0)).press();
    }

    static JsonObject savedConfig() throws IOException {
        // Reads what is on disk, not what RangeHitConfig holds in memory.
        return JsonParser.parseString(Files.readString(CONFIG_FILE)).getAsJsonObject();
    }
}
