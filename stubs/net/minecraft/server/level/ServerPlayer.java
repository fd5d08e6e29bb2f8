// Stand-in for Minecraft 1.20.1's ServerPlayer (not the game's code): the server's player, with game mode changes and
// teleports within its level.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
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
    }

    @Override
    public void m_6885_() { // onUpdateAbilities: sends them to the client
        throw new UnsupportedOperationException("stand-in: abilities sync to the client not modelled yet");
    }
}
