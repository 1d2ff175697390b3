/*
 * Draws a momentum bar every HUD frame, reusing the vanilla experience-bar sprites at that bar's
 * size. It reads the synced value from ClientMomentumStore. The fill width is proportional to
 * momentum, and the fill is tinted from green through yellow to red.
 */
package com.cyrenex.hud;

import com.cyrenex.ClientMomentumStore;
import com.cyrenex.CyreNexConfig;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public final class MomentumHud {

    // Vanilla XP bar sprites
    private static final Identifier XP_BG   = Identifier.withDefaultNamespace("hud/experience_bar_background");
    private static final Identifier XP_FILL = Identifier.withDefaultNamespace("hud/experience_bar_progress");

    private MomentumHud() {}

    public static void render(GuiGraphicsExtractor ctx, DeltaTracker delta) {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null || client.options.hideGui) return;
        if (!CyreNexConfig.get().showHud) return;

        float momentum = ClientMomentumStore.get();
        // Near-zero values are skipped. Without this check, the one-pixel minimum fill would leave
        // a sliver visible after momentum has decayed.
        if (momentum <= 0.005f) return;

        int screenW = client.getWindow().getGuiScaledWidth();
        int screenH = client.getWindow().getGuiScaledHeight();

        // Match XP bar dimensions exactly (182×5)
        int barW = 182;
        int barH = 5;
        int startX = (screenW - barW) / 2;
        // The bar is centered horizontally and sits 29 scaled pixels above the bottom edge. For
        // example, a scaled width of 427 gives startX (427 - 182) / 2 = 122.
        int startY = screenH - 29;

        // Draw the XP bar background
        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, XP_BG, startX, startY, barW, barH);

        // Draw our momentum fill using the XP progress sprite, tinted to our color
        int fillW = Math.max(1, (int)(barW * momentum));
        int color = colorForMomentum(momentum);
        // Uses the sprite-region overload. The full sprite is 182×5, cropped from its left edge to
        // fillW, and the ARGB color is applied as a tint.
        ctx.blitSprite(RenderPipelines.GUI_TEXTURED, XP_FILL,
            barW, barH, 0, 0, startX, startY, fillW, barH, color);
    }

    /**
     * At m = 0.25, red is 127 and green is 255; at m = 0.75, red is 255 and green is 127. Alpha is
     * forced opaque, and blue is always 0.
     */
    private static int colorForMomentum(float m) {
        // green → yellow (0→0.5) → red (0.5→1)
        int r, g;
        if (m < 0.5f) {
            r = (int)((m * 2f) * 255); g = 255;
        } else {
            r = 255; g = (int)((1f - (m - 0.5f) * 2f) * 255);
        }
        return 0xFF000000 | (r << 16) | (g << 8);
    }
}
