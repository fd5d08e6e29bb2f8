// Stand-in for Minecraft 1.20.1's ServerPlayer (not the game's code): the server's player, with game mode changes and
// teleports within its level, and its abilities sent to its client through the hook the session sets at login.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public Runnable abilitiesPacket; // host: sends the abilities to this player's client (set by the session at login)
    public Runnable teleportPacket; // host: sends this player's new place and facing to its client (set by the session)

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public ServerLevel m_284548_() { // serverLevel
        return (ServerLevel) level;
    }

    public boolean m_143403_(GameType mode) { // setGameMode: creative and spectator may fly, spectators always fly
        if (mode == gameMode) {
            return false;
        }
        gameMode = mode;
        abilities.f_35936_ = mode != GameType.SURVIVAL;
        abilities.f_35935_ = mode == GameType.SPECTATOR || abilities.f_35935_ && abilities.f_35936_;
        m_6885_();
        return true;
    }

    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) { // teleportTo
        if (target != level) {
            throw new UnsupportedOperationException("stand-in: teleport to another level not modelled yet");
        }
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        teleportPacket.run();
    }

    @Override
    public void m_6885_() { // onUpdateAbilities: sends them to the client
        if (abilitiesPacket == null) {
            throw new UnsupportedOperationException("stand-in: player has no client connection (needs a session)");
        }
        abilitiesPacket.run();
    }
}
