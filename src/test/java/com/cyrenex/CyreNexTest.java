/*
 * Drives the mod end to end through the stub game. The static block starts it once, and each test
 * gets a default config and freshly spawned players. play feeds steps such as sprint:10 or
 * Label=value through server ticks, client ticks, HUD frames and the config screen. Assertions
 * read the server player's momentum and speed, the client's momentum store, recorded draws,
 * particle counts and the config file. Static stub state, such as the receiver map and the shared
 * client, survives between tests, so a test that changes it either puts it back or relies on reset
 * to do so.
 */
package com.cyrenex;

import static net.minecraft.client.main.Main.play;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CyreNexTest {
    /**
     * The same path CyreNexConfig writes to, since the stub loader's config folder is the relative
     * config directory.
     */
    private static final Path FILE = Path.of("config", "cyrenex.json");

    static {
        // Runs the main and client entrypoints once per run; repeating this per test would
        // register every event handler again, since stub events keep all their handlers.
        Main.main(new String[0]);
    }

    @BeforeEach
    void reset() throws Exception {
        // Deleting the file before load makes each test start from the field defaults, whatever an
        // earlier test saved.
        Files.deleteIfExists(FILE);
        CyreNexConfig.load();
        // New levels and players, so momentum and particle counts start from nothing.
        Main.spawn();
        Minecraft.getInstance().options.hideGui = false;
    }

    /**
     * The player's class implements MomentumHolder only through a mixin, so this cast fails unless
     * the mixins were applied when the class loaded.
     */
    private static float momentum() { return ((MomentumHolder) Main.player).cyrenex$getMomentum(); }

    private static double speed() { return Main.player.getAttribute(Attributes.MOVEMENT_SPEED).getValue(); }

    @Test
    void startRunsTheEntrypointsAndAppliesTheMixins() {
        assertInstanceOf(MomentumHolder.class, Main.player);
        assertTrue(ClientPlayNetworking.RECEIVERS.containsKey(MomentumSyncPayload.TYPE));
        assertInstanceOf(ModMenuEntrypoint.class, FabricLoader.getInstance().getEntrypoints("modmenu", Object.class).get(0));
    }

    @Test
    void groundSprintingBuildsMomentumUpToOneWithOneSpeedModifier() {
        play("sprint:10");
        // Ten sprint ticks at 0.01 each give momentum 0.1, so speed is 0.1 + 0.1 × 0.075 = 0.1075
        // with the default top bonus.
        assertEquals(0.1 + 0.1 * 0.075, speed(), 1e-5);
        // A ledge is one airborne tick with downward motion, which leaves momentum as the sprint
        // ticks built it.
        play("ledge");
        assertEquals(0.1f, momentum(), 1e-5);
        play("sprint:200");
        // Two hundred more ticks would reach 2.1, but momentum stops at 1, giving speed 0.1 +
        // 0.075 = 0.175.
        assertEquals(1f, momentum());
        assertEquals(0.175, speed(), 1e-6);
    }

    @Test
    void realJumpsCostMomentumButLedgesDoNot() {
        play("sprint:40");
        play("ledge");
        assertEquals(0.4f, momentum(), 1e-5);
        play("sprint");
        // One more sprint tick makes 0.41, and the jump halves it with the default penalty 0.5, to
        // 0.205.
        play("jump");
        assertEquals(0.205f, momentum(), 1e-5);
    }

    @Test
    void stoppingDropsTheBonusAtOnceAndDecaysMomentum() {
        play("sprint:50");
        play("walk");
        // One walk tick takes the default decay 0.1 off 0.5, leaving 0.4, while speed falls
        // straight back to the base 0.1.
        assertEquals(0.4f, momentum(), 1e-5);
        assertEquals(0.1, speed());
        play("sprint");
        // The sprint tick adds 0.01 before speed is read, so the bonus uses 0.41: 0.1 + 0.41 ×
        // 0.075.
        assertEquals(0.1 + 0.41 * 0.075, speed(), 1e-5);
        play("walk:10");
        // Ten walk ticks would take 1.0 off 0.41; momentum stops at zero.
        assertEquals(0f, momentum());
    }

    @Test
    void momentumCostsExhaustionAndTwiceThatInSaturationFlooredAtZero() {
        play("sprint:110");
        var food = Main.player.getFoodData();
        float exhaustion = food.getExhaustionLevel(), saturation = food.getSaturationLevel();
        play("sprint");
        // After 110 ticks momentum is at its cap of 1, so one more tick costs the full 0.0025
        // exhaustion and 0.005 saturation.
        assertEquals(exhaustion + 0.0025f, food.getExhaustionLevel(), 1e-6);
        assertEquals(saturation - 0.005f, food.getSaturationLevel(), 1e-6);
        // Saturation of 0.001 cannot pay 0.005, so it must end at exactly zero rather than below.
        food.setSaturation(0.001f);
        play("sprint");
        assertEquals(0f, food.getSaturationLevel());
    }

    @Test
    void eachTickSyncsMomentumOnlyToClientsThatCanReceiveIt() {
        play("sprint:3");
        // Each server tick carries the momentum to the client store through the stub's encode and
        // decode round trip.
        assertEquals(momentum(), ClientMomentumStore.get());
        int received = ClientPlayNetworking.RECEIVED.size();
        // Without a receiver the stub's canSend is false, so this tick must add no packet.
        var receiver = ClientPlayNetworking.RECEIVERS.remove(MomentumSyncPayload.TYPE);
        play("sprint");
        // Put back before asserting, because the map is static and later tests need the receiver.
        ClientPlayNetworking.RECEIVERS.put(MomentumSyncPayload.TYPE, receiver);
        assertEquals(received, ClientPlayNetworking.RECEIVED.size());
    }

    @Test
    void walkAnimationIsDividedByTheMomentumCapForHoldersOnly() {
        play("sprint:50");
        Main.player.updateWalkAnimation(0.2f);
        // After 50 ticks speed is 1 + 0.5 × 0.075 / 0.1 = 1.375 times the base, and the input 0.2
        // divided by that is about 0.1455.
        assertEquals(0.2f / (1 + 0.5f * 0.075f / 0.1f), Main.player.walkAnimation.speed(), 1e-5);
        var other = new LivingEntity(new Level(false));
        // A plain LivingEntity must keep the input 0.2 unchanged.
        other.updateWalkAnimation(0.2f);
        assertEquals(0.2f, other.walkAnimation.speed());
    }

    private static List<String> hud(float momentum) {
        // Sets the client's momentum directly and records the draw lines of one HUD frame.
        ClientMomentumStore.set(momentum);
        var graphics = new GuiGraphicsExtractor();
        HudRenderCallback.EVENT.invoker().onHudRender(graphics, new DeltaTracker());
        return graphics.draws;
    }

    @Test
    void hudDrawsATintedFillOverTheXpBarUnlessEmptyOffOrHidden() {
        String at = " from 0,0 of 182x5 at 122,211 colour ", fill = "minecraft:hud/experience_bar_progress ";
        // Fill width is 182 × momentum rounded down: 0.25 gives 45 of 45.5, and 0.75 gives 136 of
        // 136.5. Both sprites share one position, and the fill's tint changes with momentum.
        assertEquals(List.of("minecraft:hud/experience_bar_background 182x5" + at + "ffffffff", fill + "45x5" + at + "ff7fff00"), hud(0.25f));
        assertEquals(fill + "136x5" + at + "ffff7f00", hud(0.75f).get(1));
        // Momentum 0.005 draws nothing, not even the background.
        assertEquals(List.of(), hud(0.005f));
        CyreNexConfig.get().showHud = false;
        assertEquals(List.of(), hud(0.5f));
        // No file exists at this point, so load restores showHud to true and only hideGui is
        // tested next.
        CyreNexConfig.load();
        Minecraft.getInstance().options.hideGui = true;
        assertEquals(List.of(), hud(0.5f));
    }

    private static Map<String, Integer> particles(float momentum, boolean sprinting) {
        var client = Minecraft.getInstance();
        // Particles follow the client player's sprint flag, which the helper sets here.
        client.player.sprinting = sprinting;
        ClientMomentumStore.set(momentum);
        client.level.particles.clear();
        // Twelve client ticks, advancing game time before each, as Main.tick does.
        for (int i = 0; i < 12; i++) {
            client.level.gameTime++;
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
        return client.level.particles;
    }

    @Test
    void particlesGrowFromCloudsToCritsWithMomentumWhileSprinting() {
        // 0.19 is under the default threshold of 0.2, so nothing appears. Over 12 ticks, 0.5 gives
        // 4 clouds, 0.65 gives 6 crits and 0.9 gives 18 crits.
        assertEquals(Map.of(), particles(0.19f, true));
        assertEquals(Map.of(), particles(0.5f, false));
        assertEquals(Map.of("cloud", 4), particles(0.5f, true));
        assertEquals(Map.of("crit", 6), particles(0.65f, true));
        assertEquals(Map.of("crit", 18), particles(0.9f, true));
    }

    @Test
    void configScreenSavesEditsAndRefusesValuesOutOfBounds() throws Exception {
        // The refused edit writes no file, because every entry is checked before any value is
        // saved.
        assertEquals("  refused: Top Speed Bonus: 0.9 is above 0.5", play("Top Speed Bonus=0.9"));
        assertFalse(Files.exists(FILE));
        play("Top Speed Bonus=0.15");
        assertEquals(0.15f, CyreNexConfig.get().maxSpeedModifier);
        // Pretty printing puts a space after each colon, and this match depends on it.
        assertTrue(Files.readString(FILE).contains("\"maxSpeedModifier\": 0.15"));
    }

    @Test
    void configFileKeepsSavedValuesAndDefaultsWhenMissingOrUnreadable() throws Exception {
        assertEquals(0.2f, CyreNexConfig.get().particleThreshold);
        CyreNexConfig.get().particleThreshold = 0.5f;
        CyreNexConfig.save();
        CyreNexConfig.load();
        assertEquals(0.5f, CyreNexConfig.get().particleThreshold);
        // An unreadable file makes load fall back to the field defaults rather than keep the 0.5
        // loaded before.
        Files.writeString(FILE, "not json");
        CyreNexConfig.load();
        assertEquals(0.2f, CyreNexConfig.get().particleThreshold);
    }
}
