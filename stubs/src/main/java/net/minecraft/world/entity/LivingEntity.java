// Stand-in for Minecraft's LivingEntity, with the entity state the host sets each tick.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity {
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    protected final Map<Identifier, AttributeInstance> attributes = new HashMap<>();
    private final Level level;
    public boolean sprinting;
    public boolean onGround = true;
    public Vec3 deltaMovement = new Vec3(0, 0, 0);
    protected double x, y, z;

    public LivingEntity(Level level) { this.level = level; }
    public Level level() { return level; }
    public boolean isSprinting() { return sprinting; }
    public boolean onGround() { return onGround; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public AttributeInstance getAttribute(Identifier attribute) { return attributes.get(attribute); }
    /**
     * Passes the raw distance, unlike Minecraft, which scales it by four and caps it at one.
     */
    public void updateWalkAnimation(float distance) { walkAnimation.update(distance, 0.4f, 1.0f); }
}
