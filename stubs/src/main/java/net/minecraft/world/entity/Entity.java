// Stand-in for the game's entity: standing still at the origin, eye height 1.62.
package net.minecraft.world.entity;

public class Entity {
    public double xo, yo, zo;
    public float yRot, xRot;

    public double getX() { return xo; }
    public double getY() { return yo; }
    public double getZ() { return zo; }
    public float getViewYRot(float partialTick) { return yRot; }
    public float getViewXRot(float partialTick) { return xRot; }
    public float getEyeHeight() { return 1.62F; }
}
