// Stand-in for Minecraft's FoodData.
package net.minecraft.world.food;

public class FoodData {
    private float exhaustion;
    private float saturation = 5.0f;

    /**
     * No cap here, unlike Minecraft, which caps exhaustion at 40.
     */
    public void addExhaustion(float amount) { exhaustion += amount; }
    public float getExhaustionLevel() { return exhaustion; }
    public float getSaturationLevel() { return saturation; }
    public void setSaturation(float saturation) { this.saturation = saturation; }
}
