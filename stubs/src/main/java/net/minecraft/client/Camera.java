// Stand-in for the game's camera: the members the mod shadows, and a plain vanilla setup.
package net.minecraft.client;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private boolean initialized, detached;
    private BlockGetter level;
    private Entity entity;
    private Vec3 position;
    private BlockPos.MutableBlockPos blockPosition;
    private float eyeHeight, eyeHeightOld, partialTickTime, xRot, yRot, roll;

    public void setup(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick) {
        this.entity = entity;
        this.detached = detached;
        float pitch = entity.getViewXRot(partialTick);
        // The front view turns round and looks back at the player.
        setRotation(entity.getViewYRot(partialTick) + (thirdPersonReverse ? 180 : 0), thirdPersonReverse ? -pitch : pitch, 0);
        setPosition(new Vec3(entity.getX(), entity.getY() + Mth.lerp(partialTick, eyeHeightOld, eyeHeight), entity.getZ()));
        if (detached) {
            move(-getMaxZoom(4.0F * (entity instanceof LivingEntity living ? living.getScale() : 1.0F)), 0, 0);
        }
    }

    public void tick() {
        eyeHeightOld = eyeHeight;
        eyeHeight = entity.getEyeHeight();
    }

    protected void setRotation(float yaw, float pitch, float roll) {
        this.yRot = yaw;
        this.xRot = pitch;
        this.roll = roll;
    }

    protected void setPosition(Vec3 position) { this.position = position; }

    // Forward only: the player never sleeps here, so no move goes up or sideways.
    protected void move(float forward, float up, float right) {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        position = new Vec3(position.x() - Math.sin(yaw) * Math.cos(pitch) * forward, position.y() - Math.sin(pitch) * forward,
                position.z() + Math.cos(yaw) * Math.cos(pitch) * forward);
    }

    // An empty world has nothing in the way.
    private float getMaxZoom(float maxZoom) { return maxZoom; }

    public Vec3 getPosition() { return position; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public boolean isDetached() { return detached; }
}
