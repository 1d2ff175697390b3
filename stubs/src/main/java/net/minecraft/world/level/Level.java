// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

public class Level {
    private final boolean clientSide;
    /**
     * Set directly here; Minecraft reads game time from level data.
     */
    public long gameTime;

    public Level(boolean clientSide) { this.clientSide = clientSide; }
    public boolean isClientSide() { return clientSide; }
    public long getGameTime() { return gameTime; }
}
