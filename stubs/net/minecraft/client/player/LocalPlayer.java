// Stand-in for Minecraft 1.20.1's LocalPlayer (not the game's code): the client's own player; its ability updates
// send the flying flag to the server.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    public Runnable abilitiesPacket; // host: sends the flying flag to the server (set by the session)

    public LocalPlayer(ClientLevel level) {
        super(level);
    }

    @Override
    public void m_6885_() { // onUpdateAbilities: tells the server whether the player flies
        abilitiesPacket.run();
    }

    @Override
    public boolean m_7578_() { // isLocalPlayer
        return true;
    }
}
