// Stand-in for the game's main: starts the mod, then plays the steps given as arguments.
package net.minecraft.client.main;

import static net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.RECEIVED;

import com.terraformersmc.modmenu.api.ModMenuApi;
import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class Main {
    private static final Minecraft CLIENT = Minecraft.getInstance();
    public static ServerPlayer player;
    private static GuiGraphicsExtractor frame = new GuiGraphicsExtractor();

    /**
     * Unlike the game's main, which reads launch options and opens the client, this runs the main
     * and then the client entrypoints, spawns, and prints the result of each argument as a play
     * step.
     */
    public static void main(String[] args) {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        spawn();
        for (String step : args) System.out.println(step + "\n" + play(step));
    }

    public static void spawn() {
        CLIENT.level = new ClientLevel();
        CLIENT.player = new LocalPlayer(CLIENT.level);
        player = new ServerPlayer(new Level(false));
    }

    /**
     * The game has no such method. A step is sprint, walk, jump or ledge with an optional :ticks
     * count, or hidegui, or Label=value for the config screen.
     */
    public static String play(String step) {
        String[] parts = step.split("[:=]");
        if (step.contains("=")) return configure(parts[0], parts[1]);
        if (step.equals("hidegui")) return "  hideGui " + (CLIENT.options.hideGui ^= true);
        double upward = switch (parts[0]) {
            case "sprint", "walk" -> 0;
            case "jump" -> 0.42;
            case "ledge" -> -0.08;
            default -> throw new IllegalArgumentException("unknown step " + step);
        };
        int packets = RECEIVED.size();
        CLIENT.level.particles.clear();
        for (int i = parts.length > 1 ? Integer.parseInt(parts[1]) : 1; i > 0; i--) tick(!parts[0].equals("walk"), upward);
        AttributeInstance speed = player.getAttribute(Attributes.MOVEMENT_SPEED);
        return String.format("  speed %.4f (base %.4f), exhaustion %.4f, saturation %.4f, walk animation %.4f%n  client: %d sync packets, last %s%n  hud: %s%n  particles: %s",
            speed.getValue(), speed.getBaseValue(), player.getFoodData().getExhaustionLevel(), player.getFoodData().getSaturationLevel(),
            player.walkAnimation.speed(), RECEIVED.size() - packets, RECEIVED.get(RECEIVED.size() - 1), frame.draws, CLIENT.level.particles);
    }

    private static void tick(boolean sprinting, double upward) {
        player.sprinting = CLIENT.player.sprinting = sprinting;
        player.onGround = upward == 0;
        player.deltaMovement = new Vec3(player.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), upward, 0);
        player.tick();
        CLIENT.level.gameTime++;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
        frame = new GuiGraphicsExtractor();
        HudRenderCallback.EVENT.invoker().onHudRender(frame, new DeltaTracker());
    }

    private static String configure(String label, String value) {
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        ConfigScreen screen = (ConfigScreen) modMenu.getModConfigScreenFactory().create(new Screen());
        try {
            Object entry = screen.set(label, value);
            screen.save();
            return "  saved " + entry;
        } catch (IllegalArgumentException e) {
            return "  refused: " + e.getMessage();
        }
    }
}
