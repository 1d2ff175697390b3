// Stand-in for Minecraft's WalkAnimationState: keeps the last speed.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed;

    public void update(float speed, float positionScale, float speedScale) { this.speed = speed; }
    public float speed() { return speed; }
}
