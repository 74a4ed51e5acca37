/*
 * Declares the client config entries on a NeoForge ModConfigSpec builder and exposes read
 * accessors and a save call. SPEC is built from the builder during static initialisation, so every
 * entry must be declared above it.
 */
package com.evdevo.smooththirdpersonswitch;

import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue ENABLED = BUILDER
            .comment("Master switch for Smooth Third Person Switch. When disabled, all camera changes from this mod are inactive.")
            .define("enabled", true);

    public static final ModConfigSpec.DoubleValue TRANSITION_DURATION_SECONDS = BUILDER
            .comment("Duration of the camera transition in seconds. 0.0 disables smoothing.")
            .defineInRange("transitionDurationSeconds", 0.15D, 0.0D, 3.0D);

    public static final ModConfigSpec.BooleanValue DISABLE_FRONT_VIEW = BUILDER
            .comment("Skips the front-facing third-person camera, cycling only between first person and back third person.")
            .define("disableFrontView", false);

    static final ModConfigSpec SPEC = BUILDER.build();

    public static boolean enabled() {
        return ENABLED.getAsBoolean();
    }

    public static double transitionDurationSeconds() {
        // Reads pass through roundToStep, so a hand-edited value between steps is used in its
        // snapped form.
        return roundToStep(TRANSITION_DURATION_SECONDS.get());
    }

    public static boolean disableFrontView() {
        return DISABLE_FRONT_VIEW.getAsBoolean();
    }

    public static void save() {
        SPEC.save();
    }

    /** Snaps a duration to 0.05-second steps, clamped to the range 0 to 3 seconds. */
    public static double roundToStep(double value) {
        // For example, 0.17 / 0.05 = 3.4 rounds to 3 steps, which is about 0.15 seconds.
        return Math.max(0.0D, Math.min(3.0D, Math.round(value / 0.05D) * 0.05D));
    }
}
