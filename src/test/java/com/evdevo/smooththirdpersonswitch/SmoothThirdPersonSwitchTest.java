/*
 * Drives the mod through the stub game. Each test builds a fresh Main on a JUnit temporary folder,
 * so the mod's config file is created there with its defaults. Tests set values through the mod's
 * Config and switch the camera type. They then check the text line that render returns: the
 * camera's mode, its distance from the eye, its yaw and its pitch.
 */
package com.evdevo.smooththirdpersonswitch;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;

import net.minecraft.client.CameraType;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

// The mod in the stand-in game, its mixins applied by the agent.
class SmoothThirdPersonSwitchTest {
    @TempDir
    Path dir;
    Main game;

    @BeforeEach
    void start() throws Exception {
        game = new Main(dir);
    }

    /**
     * Switches the camera type directly rather than through Main's f5 action, which renders until
     * the view holds still, so the frame returned after the wait can catch the glide part way.
     */
    String pressF5(double seconds, long wait) throws Exception {
        Config.TRANSITION_DURATION_SECONDS.set(seconds);
        game.options.setCameraType(game.options.getCameraType().cycle());
        Thread.sleep(wait);
        return game.render(0);
    }

    @Test
    void f5Glides() throws Exception {
        // 300 ms into a 3 s glide from first person, the camera is already detached but still
        // short of the full 4.00.
        assertTrue(pressF5(3, 300).matches(".* detached=true distance=[0-3]\\.\\d\\d .*"));
        // Back to front turns the shortest way, through negative yaw.
        assertTrue(pressF5(3, 300).contains("yaw=-"));
        Config.TRANSITION_DURATION_SECONDS.set(0.05);
        game.run("f5");
        game.run("f5");
        // Player yaw 0 with no front-view turn gives yaw 0.0; Main sets pitch 30, and 4.00 is 4
        // blocks times scale 1.
        assertEquals("THIRD_PERSON_BACK detached=true distance=4.00 yaw=0.0 pitch=30.0", game.render(0));
    }

    @Test
    void frontViewCanBeDisabled() {
        Config.DISABLE_FRONT_VIEW.set(true);
        game.options.setCameraType(CameraType.THIRD_PERSON_FRONT);
        // The front view is skipped to the type after it in F5 order.
        assertEquals(CameraType.FIRST_PERSON, game.options.getCameraType());
    }

    @Test
    void switchingOffSkipsAndEndsTransitions() throws Exception {
        pressF5(3, 300);
        Config.ENABLED.set(false);
        game.render(0);
        Config.ENABLED.set(true);
        assertTrue(game.render(0).contains("distance=4.00"));
        Config.ENABLED.set(false);
        // With the mod off, the back-to-front turn is the plain 0 + 180 degrees, shown at once.
        assertTrue(pressF5(3, 0).contains("yaw=180.0"));
    }

    @Test
    void zeroDurationSwitchesAtOnce() throws Exception {
        assertTrue(pressF5(0, 0).contains("distance=4.00"));
    }

    @Test
    void configScreenSavesSlider() throws Exception {
        game.run("config");
        game.run("set", "2", "20");
        game.run("save");
        assertEquals("1.00 s", game.screen.entries.get(1).text());
        assertEquals(1.0, Config.transitionDurationSeconds());
        assertTrue(Files.readString(dir.resolve("config/smooththirdpersonswitch-client.toml")).contains("Seconds = 1.0"));
    }

    @Test
    void configFileIsWrittenAndReadBack() throws Exception {
        Path file = dir.resolve("config/smooththirdpersonswitch-client.toml");
        assertTrue(Files.readString(file).matches("# Master.*\nenabled = true\n# Duration.*\n.*Seconds = 0.15\n# Skips.*\ndisableFrontView = false\n"));
        Files.writeString(file, "transitionDurationSeconds = 0.17\ndisableFrontView = true");
        new Main(dir);
        // The 0.17 in the file is expected back as 0.15, and slider step 20 reads 1.00 s above.
        // Both fit steps of 0.05 s: 0.17 is 3.4 steps, which roundToStep gives as 3.
        assertEquals(0.15, Config.transitionDurationSeconds(), 1e-9);
        assertTrue(Config.disableFrontView());
    }

    @Test
    void roundToStepClamps() {
        assertEquals(0, Config.roundToStep(-1));
        assertEquals(3, Config.roundToStep(3.4));
    }
}
