// Stand-in for Minecraft's render pipelines.
package net.minecraft.client.renderer;

public interface RenderPipelines {
    String GUI_TEXTURED = "gui_textured";
}
