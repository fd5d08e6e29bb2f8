// Stand-in for Minecraft 1.20.1's ServerLevel (not the game's code): the server's level; particles sent are recorded,
// day time and weather set by callers are kept.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    public final MinecraftServer server;
    public final List<SentParticles> particles = new ArrayList<>();

    public record SentParticles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy,
                                double dz, double speed) {
    }

    public ServerLevel(MinecraftServer server, int minBuildHeight) {
        super(false, minBuildHeight);
        this.server = server;
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx,
                                                   double dy, double dz, double speed) { // sendParticles
        particles.add(new SentParticles(type, x, y, z, count, dx, dy, dz, speed));
        Vec3 at = new Vec3(x, y, z);
        int receivers = 0;
        for (Entity e : entities) {
            if (e instanceof ServerPlayer p && p.m_20182_().m_82546_(at).m_82553_() < 32) {
                receivers++;
            }
        }
        return receivers; // players within 32 blocks
    }

    public void m_8615_(long time) { // setDayTime
        dayTime = time;
    }

    public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering) { // setWeatherParameters
        this.raining = raining; // weather durations and thunder not modelled
    }
}
