// Stand-in for the game's screen: a title, no drawing.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final Component title;

    protected Screen(Component title) { this.title = title; }
}
