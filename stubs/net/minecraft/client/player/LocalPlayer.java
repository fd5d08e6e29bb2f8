// Stand-in for Minecraft 1.20.1's LocalPlayer (not the game's code): the client's own player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level) {
        super(level);
    }

    @Override
    public boolean m_7578_() { // isLocalPlayer
        return true;
    }
}
