// Stand-in for Minecraft's attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

public interface Attributes {
    /**
     * Minecraft's constant is a Holder<Attribute>, not an Identifier.
     */
    Identifier MOVEMENT_SPEED = Identifier.withDefaultNamespace("movement_speed");
}
