// Stand-in for Minecraft's Player: each tick it moves by its movement and animates its walk.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final FoodData foodData = new FoodData();

    public Player(Level level) {
        super(level);
        attributes.put(Attributes.MOVEMENT_SPEED, new AttributeInstance(0.1));
    }

    /**
     * Only adds horizontal movement, skipping the vertical move, collisions and physics of
     * Minecraft's tick.
     */
    public void tick() {
        x += deltaMovement.x();
        z += deltaMovement.z();
        updateWalkAnimation((float) Math.hypot(deltaMovement.x(), deltaMovement.z()));
    }

    public FoodData getFoodData() { return foodData; }
}
