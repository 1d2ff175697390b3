// Stand-in for Fabric API's HudRenderCallback.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(handlers -> (graphics, delta) -> handlers.forEach(h -> h.onHudRender(graphics, delta)));
    void onHudRender(GuiGraphicsExtractor graphics, DeltaTracker delta);
}
