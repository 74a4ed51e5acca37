// Stand-in for the game's directions: the horizontal ones, in yaw order.
package net.minecraft.core;

public enum Direction {
    SOUTH, WEST, NORTH, EAST;

    public float toYRot() { return ordinal() * 90.0F; }
}
