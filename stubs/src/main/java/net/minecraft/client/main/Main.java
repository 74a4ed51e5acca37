// Stand-in for the game: loads the mods, then runs the actions given as arguments with a player
// in an empty world. Nothing is drawn.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder.ConfigScreen;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.*;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class Main {
    public final LivingEntity player = new LivingEntity();
    public final Options options = new Options();
    public final Camera camera = new Camera();
    public final List<ModContainer> mods;
    public ConfigScreen screen;

    public Main(Path gameDir) throws Exception {
        mods = ModLoader.load(gameDir);
        player.xRot = 30;
        // Two ticks settle the camera at the player's eye height.
        render(0);
        camera.tick();
        camera.tick();
    }

    public static void main(String[] args) throws Exception {
        Main game = new Main(Path.of(""));
        for (String action : args) {
            game.run(action.split(":"));
        }
    }

    public void run(String... action) throws Exception {
        switch (action[0]) {
            case "f5" -> pressF5();
            case "look" -> {
                player.yRot = Float.parseFloat(action[1]);
                player.xRot = Float.parseFloat(action[2]);
            }
            case "config" -> {
                // As the mod list's Config button does.
                for (ModContainer mod : mods) {
                    mod.getCustomExtension(IConfigScreenFactory.class).ifPresent(factory -> screen = (ConfigScreen) factory.createScreen(mod, new Screen(null) { }));
                }
                System.out.println(screen.title);
                for (int n = 1; n <= screen.entries.size(); n++) {
                    run("set", "" + n);
                }
            }
            case "set" -> {
                var entry = screen.entries.get(Integer.parseInt(action[1]) - 1);
                if (action.length > 2) {
                    entry.set(action[2]);
                }
                System.out.println(action[1] + ". " + entry.label + ": " + entry.text() + " " + entry.tooltip());
            }
            case "save" -> screen.save();
        }
    }

    // Renders a frame about every 16 ms until the view has held still for two frames.
    private void pressF5() throws InterruptedException {
        long pressed = System.nanoTime();
        options.setCameraType(options.getCameraType().cycle());
        String last = "";
        for (int still = 0; still < 2; Thread.sleep(16)) {
            long millis = (System.nanoTime() - pressed) / 1_000_000;
            // The partial tick is the fraction of a 50 ms tick since the press, but unlike the
            // running game no tick happens, so the player and the eye height never move.
            String frame = render(millis % 50 / 50.0F);
            still = frame.equals(last) ? still + 1 : 0;
            last = frame;
            System.out.println(millis + " ms " + frame);
        }
    }

    public String render(float partialTick) {
        CameraType type = options.getCameraType();
        // The level passed is null, where the game passes its client level; the camera here never
        // reads it.
        camera.setup(null, player, !type.isFirstPerson(), type.isMirrored(), partialTick);
        double distance = camera.getPosition().distanceTo(new Vec3(player.getX(), player.getY() + player.getEyeHeight(), player.getZ()));
        return String.format("%s detached=%s distance=%.2f yaw=%.1f pitch=%.1f", type, camera.isDetached(), distance, camera.getYRot(), camera.getXRot());
    }
}
