// Stand-in for Minecraft 1.20.1's ParticleEngine (not the game's code): the client's particles; the stand-in
// client spawns none (levels record particles instead).
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

public class ParticleEngine {
    public final List<Object> particles = new ArrayList<>();

    public String m_107403_() { // countParticles
        return String.valueOf(particles.size());
    }
}
