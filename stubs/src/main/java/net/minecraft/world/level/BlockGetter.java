// Stand-in for the game's block access.
package net.minecraft.world.level;

public interface BlockGetter {
}
