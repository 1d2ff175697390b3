/*
 * Slows the walk-animation speed of living entities that carry momentum, so leg motion does not
 * speed up along with the momentum speed bonus. Entities that do not implement MomentumHolder pass
 * through unchanged.
 */
package com.cyrenex.mixin;

import com.cyrenex.MomentumHolder;
import com.cyrenex.CyreNexConfig;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.WalkAnimationState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    // Intercept the walkAnimation.update() call inside updateWalkAnimation.
    // We scale down the speed value by momentum before it reaches the animation state.
    @Redirect(
        method = "updateWalkAnimation",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/entity/WalkAnimationState;update(FFF)V"
        )
    )
    private void cyrenex$capWalkAnimSpeed(WalkAnimationState state, float speed, float posScale, float speedScale) {
        if ((Object) this instanceof MomentumHolder holder) {
            float m = holder.cyrenex$getMomentum();
            if (m > 0.01f) {
                // Divides by 1 + bonus / 0.1. With the default 0.075 and full momentum, cap is
                // 1.75, so the animation runs at about 57% speed.
                float cap = 1.0f + m * CyreNexConfig.get().maxSpeedModifier / 0.1f;
                speed /= cap;
            }
        }
        // The original update is always forwarded, so the animation state still advances every
        // time.
        state.update(speed, posScale, speedScale);
    }
}
