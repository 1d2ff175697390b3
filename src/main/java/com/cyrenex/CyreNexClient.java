/*
 * Wires up the client side. A network receiver copies each MomentumSyncPayload into
 * ClientMomentumStore. An end-of-tick hook spawns sprint particles from that stored value. A HUD
 * callback draws the momentum bar from the same value. The particle and HUD code only read the
 * store and never compute momentum themselves.
 */
package com.cyrenex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;

import com.cyrenex.hud.MomentumHud;

public class CyreNexClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(MomentumSyncPayload.TYPE, (payload, context) ->
            ClientMomentumStore.set(payload.momentum()));

        ClientTickEvents.END_CLIENT_TICK.register(CyreNexClient::spawnParticles);
        HudRenderCallback.EVENT.register(MomentumHud::render);
    }

    /**
     * Runs once per client tick. It returns early when there is no player or level, when the
     * player is not sprinting, or when synced momentum is below the configured threshold.
     */
    private static void spawnParticles(Minecraft client) {
        LocalPlayer player = client.player;
        if (player == null || !player.isSprinting()) return;
        ClientLevel level = client.level;
        if (level == null) return;

        float momentum = ClientMomentumStore.get();
        if (momentum < CyreNexConfig.get().particleThreshold) return;

        // Frequency shifts from slow to fast as momentum builds
        int interval = Math.max(1, (int)(5 * (1.0f - momentum) + 1));
        // Worked example: momentum 0.2 gives (int)(4 + 1) = 5, so a particle appears every 5th
        // game tick. Momentum 0.65 gives (int)2.75 = 2, and momentum 1.0 gives 1, so a particle
        // appears every tick. Math.max keeps the modulus from ever being zero.
        if (level.getGameTime() % interval != 0) return;

        // Offsets are random within ±0.25 blocks horizontally and 0.1 to 0.4 blocks above the
        // player's feet.
        double x = player.getX() + (Math.random() - 0.5) * 0.5;
        double y = player.getY() + 0.1 + Math.random() * 0.3;
        double z = player.getZ() + (Math.random() - 0.5) * 0.5;

        // Cloud when building speed, crit from 65% momentum up
        if (momentum >= 0.65f) {
            level.addParticle(ParticleTypes.CRIT, x, y, z, 0.0, 0.05, 0.0);
        } else {
            level.addParticle(ParticleTypes.CLOUD, x, y, z, 0.0, 0.02, 0.0);
        }

        // Extra burst near max speed
        if (momentum >= 0.90f && level.getGameTime() % 2 == 0) {
            // This extra crit is gated only by even game ticks, separately from the interval check
            // above. It can land on the same tick as the regular particle.
            level.addParticle(ParticleTypes.CRIT,
                player.getX() + (Math.random() - 0.5) * 0.3,
                player.getY() + 0.2,
                player.getZ() + (Math.random() - 0.5) * 0.3,
                0.0, 0.08, 0.0);
        }
    }
}
