/*
 * Client-only mod entry point whose constructor registers Config.SPEC as the CLIENT config. It
 * also supplies the Cloth Config screen, built from the parent screen, as the config screen
 * factory.
 */
package com.evdevo.smooththirdpersonswitch;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "smooththirdpersonswitch", dist = Dist.CLIENT)
public class SmoothThirdPersonSwitchClient {

    public SmoothThirdPersonSwitchClient(ModContainer container) {
        container.registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (modContainer, parent) -> SmoothThirdPersonSwitchConfigScreen.create(parent));
    }
}
