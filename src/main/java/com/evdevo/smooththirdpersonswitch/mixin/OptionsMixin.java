/*
 * Intercepts Options.setCameraType to start a blend in CameraTransition and, when configured, to
 * skip the front view. With the mod disabled, it cancels any blend and lets the original setter
 * run.
 */
package com.evdevo.smooththirdpersonswitch.mixin;

import com.evdevo.smooththirdpersonswitch.CameraTransition;
import com.evdevo.smooththirdpersonswitch.Config;

import net.minecraft.client.CameraType;
import net.minecraft.client.Options;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Options.class)
public class OptionsMixin {
    @Shadow
    private CameraType cameraType;

    @Inject(method = "setCameraType", at = @At("HEAD"), cancellable = true)
    private void smooththirdpersonswitch$setCameraType(CameraType pointOfView, CallbackInfo ci) {
        if (!Config.enabled()) {
            CameraTransition.cancel();
            return;
        }

        CameraType target = pointOfView;
        if (Config.disableFrontView() && target == CameraType.THIRD_PERSON_FRONT) {
            // With the front view disabled, cycling from back third person lands on first person,
            // and a back-to-first blend starts.
            target = CameraType.FIRST_PERSON;
        }

        if (this.cameraType != target) {
            CameraTransition.start(this.cameraType, target);
        }

        this.cameraType = target;
        // Cancelling leaves the assignment above as the only one; the original setter body does
        // not run.
        ci.cancel();
    }
}
