// Stand-in for the game's living entity: normal size, awake.
package net.minecraft.world.entity;

import net.minecraft.core.Direction;

public class LivingEntity extends Entity {
    public float getScale() { return 1.0F; }
    public boolean isSleeping() { return false; }
    public Direction getBedOrientation() { return null; }
}
