/*
 * Replaces Camera.setup while a transition is running, placing the camera from the blended state.
 * When CameraTransition reports no active blend, the injection returns at once and the original
 * method runs. Otherwise it fills the camera's shadowed fields and posts the NeoForge
 * ComputeCameraAngles event so that listeners can still adjust the angles. It then applies the
 * blend's yaw offset and mirroring and backs the camera away from the eye by a scaled third-person
 * distance. Front-view mirroring comes from mirrorFactor rather than the thirdPersonReverse
 * argument.
 */
package com.evdevo.smooththirdpersonswitch.mixin;

import com.evdevo.smooththirdpersonswitch.CameraTransition;

import net.minecraft.client.Camera;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.ClientHooks;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraMixin {
    @Shadow
    private boolean initialized;

    @Shadow
    private BlockGetter level;

    @Shadow
    private Entity entity;

    @Shadow
    private Vec3 position;

    @Shadow
    private BlockPos.MutableBlockPos blockPosition;

    @Shadow
    private boolean detached;

    @Shadow
    private float eyeHeight;

    @Shadow
    private float eyeHeightOld;

    @Shadow
    private float partialTickTime;

    @Shadow
    private float xRot;

    @Shadow
    private float roll;

    @Shadow
    protected abstract void setRotation(float yaw, float pitch, float roll);

    @Shadow
    protected abstract void setPosition(Vec3 position);

    @Shadow
    protected abstract void move(float forward, float up, float right);

    @Shadow
    private float getMaxZoom(float maxZoom) {
        throw new AssertionError();
    }

    @Inject(method = "setup", at = @At("HEAD"), cancellable = true)
    private void smooththirdpersonswitch$setup(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick, CallbackInfo ci) {
        if (!CameraTransition.shouldOverrideCameraSetup()) {
            return;
        }

        CameraTransition.InterpolatedState transition = CameraTransition.currentState();
        this.initialized = true;
        this.level = level;
        this.entity = entity;
        // A distance factor above 0.001 marks the camera as detached, matching the branch below
        // that moves it back.
        this.detached = transition.distanceFactor() > 0.001F;
        this.partialTickTime = partialTick;
        Camera self = (Camera) (Object) this;

        ViewportEvent.ComputeCameraAngles cameraSetup = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(
                self,
                partialTick,
                entity.getViewYRot(partialTick),
                entity.getViewXRot(partialTick),
                0.0F
        ));
        float yaw = cameraSetup.getYaw() + transition.yawOffset();
        // A mirror factor of 1 negates pitch and roll; at 0.5 both lerp to 0, so the camera is
        // level halfway through a back-to-front blend.
        float pitch = Mth.lerp(transition.mirrorFactor(), cameraSetup.getPitch(), -cameraSetup.getPitch());
        float roll = Mth.lerp(transition.mirrorFactor(), cameraSetup.getRoll(), -cameraSetup.getRoll());
        this.setRotation(yaw, pitch, roll);
        // The camera starts at the entity's eye, interpolated by partialTick between the last-tick
        // and current positions and eye heights.
        this.setPosition(new Vec3(
                Mth.lerp(partialTick, entity.xo, entity.getX()),
                Mth.lerp(partialTick, entity.yo, entity.getY()) + Mth.lerp(partialTick, this.eyeHeightOld, this.eyeHeight),
                Mth.lerp(partialTick, entity.zo, entity.getZ())
        ));

        if (transition.distanceFactor() > 0.001F) {
            float scale = entity instanceof LivingEntity livingEntity ? livingEntity.getScale() : 1.0F;
            // Passing mirrorFactor > 0.5 as the front-view flag makes the second half of a
            // back-to-front blend ask for the front distance.
            float configuredDistance = ClientHooks.getDetachedCameraDistance(self, transition.mirrorFactor() > 0.5F, scale, 4.0F);
            // A distance factor of 0.5, for example, requests half the scaled configured distance
            // before getMaxZoom limits it.
            this.move(-this.getMaxZoom(configuredDistance * scale * transition.distanceFactor()), 0.0F, 0.0F);
        } else if (entity instanceof LivingEntity livingEntity && livingEntity.isSleeping()) {
            Direction direction = livingEntity.getBedOrientation();
            this.setRotation(direction != null ? direction.toYRot() - 180.0F : 0.0F, 0.0F, this.roll);
            this.move(0.0F, 0.3F, 0.0F);
        }

        // Cancelling skips the original setup, so it cannot overwrite the position and rotation
        // set here.
        ci.cancel();
    }
}
