// Stand-in for Minecraft's GUI drawing: records each sprite drawn instead of rendering it.
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public final List<String> draws = new ArrayList<>();

    public void blitSprite(String pipeline, Identifier sprite, int x, int y, int width, int height) {
        blitSprite(pipeline, sprite, width, height, 0, 0, x, y, width, height, 0xFFFFFFFF);
    }

    /**
     * The pipeline argument is ignored here, unlike in the game.
     */
    public void blitSprite(String pipeline, Identifier sprite, int spriteWidth, int spriteHeight, int u, int v, int x, int y, int width, int height, int color) {
        draws.add(String.format("%s %dx%d from %d,%d of %dx%d at %d,%d colour %08x", sprite, width, height, u, v, spriteWidth, spriteHeight, x, y, color));
    }
}
