/*
 * Runs the momentum model on the server at the end of each Player tick. Sprinting on the ground
 * adds momentum up to 1, and a detected sprint jump cuts it by a configured fraction. Not
 * sprinting drains it toward 0. While sprinting, a transient movement-speed modifier and extra
 * hunger both scale with momentum. The value is then sent to the player's client each tick for the
 * HUD and particles, and LivingEntityMixin reads it through MomentumHolder.
 */
package com.cyrenex.mixin;

import com.cyrenex.CyreNex;
import com.cyrenex.MomentumHolder;
import com.cyrenex.MomentumSyncPayload;
import com.cyrenex.CyreNexConfig;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerMixin implements MomentumHolder {

    /**
     * A fixed id lets each tick remove the previous modifier before adding a new one, so at most
     * one momentum modifier is present.
     */
    private static final Identifier SPEED_MODIFIER_ID =
        Identifier.fromNamespaceAndPath(CyreNex.MOD_ID, "momentum_speed");

    // Upward velocity above this threshold counts as a real jump
    private static final double JUMP_VEL_THRESHOLD = 0.15;

    @Unique private float cyrenex$momentum = 0.0f;
    /**
     * Holds the previous tick's ground state so takeoff can be detected.
     */
    @Unique private boolean cyrenex$wasOnGround = true;

    @Override
    public float cyrenex$getMomentum() { return cyrenex$momentum; }

    @Inject(method = "tick", at = @At("TAIL"))
    private void cyrenex$onTick(CallbackInfo ci) {
        Player player = (Player)(Object)this;
        // Client copies of the player stop here, so momentum is computed only on the server and
        // reaches clients through the payload.
        if (player.level().isClientSide()) return;

        boolean onGround = player.onGround();

        if (player.isSprinting()) {
            CyreNexConfig config = CyreNexConfig.get();

            // Real jump: was grounded, now airborne, with meaningful upward velocity
            if (cyrenex$wasOnGround && !onGround) {
                // Takeoff counts as a jump only when vertical velocity exceeds 0.15; leaving the
                // ground with lower velocity keeps momentum intact. On a jump tick, this penalty
                // is applied before the ground gain below.
                double deltaY = player.getDeltaMovement().y();
                if (deltaY > JUMP_VEL_THRESHOLD) {
                    cyrenex$momentum *= (1.0f - config.jumpMomentumPenalty);
                }
            }

            // Momentum grows only on the ground, so sprinting in the air holds it steady.
            if (onGround) {
                cyrenex$momentum = Math.min(1.0f, cyrenex$momentum + config.groundMomentumPerTick);
            }

            // The modifier and hunger are refreshed every sprinting tick from the current
            // momentum.
            cyrenex$applySpeed(player);
            cyrenex$applyHunger(player);
        } else {
            cyrenex$momentum = Math.max(0.0f, cyrenex$momentum - CyreNexConfig.get().momentumDecayPerTick);
            // The speed bonus is removed as soon as sprinting stops, even while momentum is still
            // decaying.
            cyrenex$removeSpeed(player);
        }

        // Stored after the sprint branch, so the next tick compares against this tick's ground
        // state.
        cyrenex$wasOnGround = onGround;

        // canSend skips clients that have not registered a receiver for this payload.
        if (player instanceof ServerPlayer sp
                && ServerPlayNetworking.canSend(sp, MomentumSyncPayload.TYPE)) {
            ServerPlayNetworking.send(sp, new MomentumSyncPayload(cyrenex$momentum));
        }
    }

    @Unique
    private void cyrenex$applySpeed(Player player) {
        AttributeInstance attr = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (attr == null) return;
        // Removing first replaces the old amount instead of stacking modifiers. At momentum 0.5
        // and bonus 0.075, 0.0375 is added to movement speed.
        attr.removeModifier(SPEED_MODIFIER_ID);
        if (cyrenex$momentum > 0.005f) {
            attr.addTransientModifier(new AttributeModifier(
                SPEED_MODIFIER_ID,
                cyrenex$momentum * CyreNexConfig.get().maxSpeedModifier,
                AttributeModifier.Operation.ADD_VALUE
            ));
        }
    }

    @Unique
    private void cyrenex$removeSpeed(Player player) {
        AttributeInstance attr = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (attr != null) attr.removeModifier(SPEED_MODIFIER_ID);
    }

    @Unique
    private void cyrenex$applyHunger(Player player) {
        // Besides adding exhaustion, saturation is reduced directly by twice the extra amount,
        // floored at 0.
        if (cyrenex$momentum > 0.005f) {
            FoodData food = player.getFoodData();
            float extra = cyrenex$momentum * CyreNexConfig.get().maxExtraExhaustionPerTick;
            food.addExhaustion(extra);
            food.setSaturation(Math.max(0.0f, food.getSaturationLevel() - extra * 2.0f));
        }
    }
}
