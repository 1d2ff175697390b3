// Stand-in for Minecraft's window, at its default size (854 x 480, GUI scale 2).
package com.mojang.blaze3d.platform;

public class Window {
    public int getGuiScaledWidth() { return 427; }
    public int getGuiScaledHeight() { return 240; }
}
