// Stand-in for Minecraft's ClientLevel: counts the particles added.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public final Map<String, Integer> particles = new TreeMap<>();
    public ClientLevel() { super(true); }

    /**
     * Counts particles by type, spawning none.
     */
    public void addParticle(String type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.merge(type, 1, Integer::sum);
    }
}
