/*
 * Empty mixin on LocalPlayer that adds no fields or behavior.
 */
package com.cyrenex.mixin;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(LocalPlayer.class)
public abstract class ClientPlayerMixin {
}
