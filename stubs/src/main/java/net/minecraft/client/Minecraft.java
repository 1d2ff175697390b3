// Stand-in for Minecraft's client.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    /**
     * Never null here, unlike the game's before startup.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options options = new Options();
    private final Window window = new Window();
    public LocalPlayer player;
    public ClientLevel level;

    public static Minecraft getInstance() { return INSTANCE; }
    public Window getWindow() { return window; }
}
