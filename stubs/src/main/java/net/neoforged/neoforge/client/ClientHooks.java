// Stand-in for NeoForge's client hooks.
package net.neoforged.neoforge.client;

import net.minecraft.client.Camera;

public class ClientHooks {
    // No mod here changes the camera distance.
    public static float getDetachedCameraDistance(Camera camera, boolean flipped, float entityScale, float distance) { return distance; }
}
