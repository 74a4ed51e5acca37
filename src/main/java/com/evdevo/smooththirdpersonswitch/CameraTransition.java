/*
 * Times a short blend between two camera perspectives and reports the blended camera values for
 * each frame. OptionsMixin calls start when the perspective changes. CameraMixin asks
 * shouldOverrideCameraSetup on each camera setup and reads currentState only while that returns
 * true. All state is static and shared, so a new start replaces any blend still running.
 */
package com.evdevo.smooththirdpersonswitch;

import net.minecraft.client.CameraType;

public final class CameraTransition {
    /**
     * A distance factor of 0 keeps the camera at the eye and 1 uses the full third-person
     * distance. Yaw offset is in degrees. A mirror factor of 1 flips pitch and roll, as the front
     * view needs.
     */
    private static final State FIRST_PERSON = new State(0.0F, 0.0F, 0.0F);
    private static final State THIRD_PERSON_BACK = new State(1.0F, 0.0F, 0.0F);
    private static final State THIRD_PERSON_FRONT = new State(1.0F, 180.0F, 1.0F);

    private static CameraType from = CameraType.FIRST_PERSON;
    private static CameraType to = CameraType.FIRST_PERSON;
    private static long startedAtNanos;
    private static double durationSeconds;
    private static boolean active;

    private CameraTransition() {
    }

    public static void start(CameraType fromType, CameraType toType) {
        // Cancelling first means that a request which returns early leaves no old blend running,
        // so the camera snaps straight to the new type.
        cancel();
        if (!Config.enabled() || fromType == toType) {
            return;
        }

        double configuredDuration = Config.transitionDurationSeconds();
        if (configuredDuration <= 0.0) {
            return;
        }

        from = fromType;
        to = toType;
        durationSeconds = configuredDuration;
        startedAtNanos = System.nanoTime();
        active = true;
    }

    public static void cancel() {
        active = false;
    }

    public static boolean shouldOverrideCameraSetup() {
        if (!active || !Config.enabled()) {
            active = false;
            return false;
        }

        // Expiry is noticed here, so a blend ends on the first camera setup after the duration has
        // passed.
        if (elapsedSeconds() >= durationSeconds) {
            active = false;
            return false;
        }

        return true;
    }

    public static InterpolatedState currentState() {
        // Clamped progress p is eased with 3p² − 2p³, so motion starts and ends slowly; for
        // example p = 0.25 gives 0.15625 and p = 0.5 gives 0.5.
        double progress = Math.max(0.0, Math.min(1.0, elapsedSeconds() / durationSeconds));
        double eased = progress * progress * (3.0 - 2.0 * progress);
        State fromState = state(from);
        State toState = state(to);
        return new InterpolatedState(
                lerp(fromState.distanceFactor(), toState.distanceFactor(), eased),
                lerpDegrees(fromState.yawOffset(), toState.yawOffset(), eased),
                lerp(fromState.mirrorFactor(), toState.mirrorFactor(), eased)
        );
    }

    private static double elapsedSeconds() {
        return (System.nanoTime() - startedAtNanos) / 1_000_000_000.0;
    }

    private static State state(CameraType type) {
        return switch (type) {
            case FIRST_PERSON -> FIRST_PERSON;
            case THIRD_PERSON_BACK -> THIRD_PERSON_BACK;
            case THIRD_PERSON_FRONT -> THIRD_PERSON_FRONT;
        };
    }

    private static float lerp(float fromValue, float toValue, double progress) {
        return (float) (fromValue + (toValue - fromValue) * progress);
    }

    private static float lerpDegrees(float fromValue, float toValue, double progress) {
        // A back-to-front change has a delta of 180, which wraps to -180, so yaw decreases in both
        // directions between back and front.
        float delta = wrapDegrees(toValue - fromValue);
        return fromValue + delta * (float) progress;
    }

    private static float wrapDegrees(float degrees) {
        // Java's % keeps the sign of the dividend, so the two checks below shift the result into
        // [-180, 180).
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    public record InterpolatedState(float distanceFactor, float yawOffset, float mirrorFactor) {
    }

    private record State(float distanceFactor, float yawOffset, float mirrorFactor) {
    }
}
