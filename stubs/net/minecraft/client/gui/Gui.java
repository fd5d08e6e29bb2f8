// Stand-in for Minecraft 1.20.1's Gui (not the game's code): the in-game HUD's base, holding the client.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class Gui {
    protected final Minecraft f_92986_; // minecraft

    public Gui(Minecraft minecraft) {
        this.f_92986_ = minecraft;
    }
}
