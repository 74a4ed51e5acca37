/*
 * Builds the in-game settings screen with Cloth Config. Each entry starts from the current Config
 * value, its save consumer writes back into the ModConfigSpec values, and the saving runnable
 * calls Config.save. The transition duration appears as an integer slider of 0.05-second steps,
 * converted both ways through Config.roundToStep.
 */
package com.evdevo.smooththirdpersonswitch;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class SmoothThirdPersonSwitchConfigScreen {
    /**
     * Locale.ROOT fixes the decimal separator as '.', and the pattern always prints two decimals,
     * so slider value 3 shows as 0.15.
     */
    private static final DecimalFormat SECONDS_FORMAT = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));

    private SmoothThirdPersonSwitchConfigScreen() {
    }

    public static Screen create(Screen parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.translatable("smooththirdpersonswitch.configuration.title"))
                .setSavingRunnable(Config::save);

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        ConfigCategory general = builder.getOrCreateCategory(Component.translatable("smooththirdpersonswitch.configuration.category.general"));

        general.addEntry(entryBuilder.startBooleanToggle(Component.translatable("smooththirdpersonswitch.configuration.enabled"), Config.enabled())
                .setDefaultValue(true)
                .setTooltip(Component.translatable("smooththirdpersonswitch.configuration.enabled.tooltip"))
                .setSaveConsumer(Config.ENABLED::set)
                .build());

        // The slider range of 0 to 60 steps covers 0.00 to 3.00 seconds, the same bounds as
        // transitionDurationSeconds.
        general.addEntry(entryBuilder.startIntSlider(
                        Component.translatable("smooththirdpersonswitch.configuration.transitionDuration"),
                        secondsToSliderValue(Config.transitionDurationSeconds()),
                        0,
                        60
                )
                .setDefaultValue(3)
                .setTooltip(Component.translatable("smooththirdpersonswitch.configuration.transitionDuration.tooltip"))
                .setTextGetter(value -> Component.translatable(
                        "smooththirdpersonswitch.configuration.seconds",
                        SECONDS_FORMAT.format(sliderValueToSeconds(value))
                ))
                .setSaveConsumer(value -> Config.TRANSITION_DURATION_SECONDS.set(sliderValueToSeconds(value)))
                .build());

        general.addEntry(entryBuilder.startBooleanToggle(Component.translatable("smooththirdpersonswitch.configuration.disableFrontView"), Config.disableFrontView())
                .setDefaultValue(false)
                .setTooltip(Component.translatable("smooththirdpersonswitch.configuration.disableFrontView.tooltip"))
                .setSaveConsumer(Config.DISABLE_FRONT_VIEW::set)
                .build());

        // This entry is text only: it stores nothing and has no save consumer.
        general.addEntry(entryBuilder.startTextDescription(Component.translatable("smooththirdpersonswitch.configuration.warning"))
                .setTooltip(Component.translatable("smooththirdpersonswitch.configuration.warning.tooltip"))
                .build());

        return builder.build();
    }

    private static int secondsToSliderValue(double seconds) {
        // Rounding before the cast keeps a quotient such as 2.9999 from truncating down a step;
        // for example, 0.15 seconds gives 3.
        return (int) Math.round(Config.roundToStep(seconds) / 0.05D);
    }

    private static double sliderValueToSeconds(int sliderValue) {
        // Passing the result through roundToStep also clamps it to 0–3 seconds and keeps saved
        // values on the same grid the reader uses.
        return Config.roundToStep(sliderValue * 0.05D);
    }
}
