package net.minecraft.client.main;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import com.terraformersmc.modmenu.api.ModMenuApi;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game's start: it loads the mod as Fabric Loader does, then plays a short scene
 * of hits at the distances given, and last opens the settings with the O key.
 */
public final class Main {
    private Main() {
    }

    /**
     * Makes the "main", "client" and "modmenu" entrypoints, then calls onInitialize, then
     * onInitializeClient. Returns the Mod Menu entrypoints.
     */
    public static List<ModMenuApi> launch() {
        FabricLoader loader = FabricLoader.getInstance();
        List<ModInitializer> mains = loader.getEntrypoints("main", ModInitializer.class);
        List<ClientModInitializer> clients = loader.getEntrypoints("client", ClientModInitializer.class);
        List<ModMenuApi> modMenus = loader.getEntrypoints("modmenu", ModMenuApi.class);
        mains.forEach(ModInitializer::onInitialize);
        clients.forEach(ClientModInitializer::onInitializeClient);
        return modMenus;
    }

    /**
     * One client tick: the end-of-tick event, then 50 ms, the length of a tick in the game.
     */
    public static void tick(class_310 client) throws InterruptedException {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        Thread.sleep(50);
    }

    /**
     * Puts the target's near face the distance straight ahead of the eyes of a player at the
     * origin, and the crosshair on it.
     */
    public static class_3966 aim(class_310 client, class_1309 target, double distance) {
        target.setPosition(0.0, 0.0, distance + 0.3);
        class_3966 aim = new class_3966(target, new class_243(0.0, 1.62, distance));
        client.field_1765 = aim;
        return aim;
    }

    public static void main(String[] args) throws InterruptedException {
        launch();
        class_310 client = class_310.method_1551();
        class_1937 world = new class_1937();
        class_746 player = new class_746(world);
        client.field_1724 = player;
        class_1309 target = new class_1309(world, 0.6, 1.8, 20.0F);
        for (String arg : args) {
            class_3966 aim = aim(client, target, Double.parseDouble(arg));
            System.out.printf("== attack at %s%n", arg);
            AttackEntityCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, target, aim);
            // The hit always lands here, while Fabric cancels the game's attack when the callback
            // returns anything but PASS.
            target.damage(new class_1282(player), 1.0F);
            tick(client);
            class_332 frame = new class_332();
            HudRenderCallback.EVENT.invoker().onHudRender(frame, null);
            frame.drawn.forEach(text -> System.out.printf("HUD  %-40s at %.0f,%.0f colour %08X%n", text.text(), text.x(),
                text.y(), text.color()));
            client.method_1483().played.forEach(sound -> System.out.printf("sound %s pitch %.2f volume %.2f%n",
                sound.sound().id(), sound.pitch(), sound.volume()));
            world.played.forEach(sound -> System.out.printf("world sound %s at %.2f,%.2f,%.2f%n", sound.sound().id(),
                sound.x(), sound.y(), sound.z()));
            client.method_1483().played.clear();
            world.played.clear();
            while (target.field_6235 > 0) {
                target.tick();
                tick(client);
            }
        }
        class_304.pressKey(GLFW.GLFW_KEY_O);
        tick(client);
        if (client.field_1755 instanceof ClothConfigScreen screen) {
            System.out.println("== screen " + screen.getTitle().getString());
            for (ConfigCategory category : screen.getCategories()) {
                System.out.println("[" + category.getName().getString() + "]");
                screen.showCategory(category);
                class_332 frame = new class_332();
                screen.method_25394(frame, 0, 0, 0.0F);
                // One row a line, the screen's title left out.
                frame.drawn.stream()
                    .collect(Collectors.groupingBy(class_332.DrawnText::y, LinkedHashMap::new,
                        Collectors.mapping(class_332.DrawnText::text, Collectors.joining(" = "))))
                    .values().stream().skip(1).forEach(row -> System.out.println("  " + row));
            }
        }
    }
}
