// Stand-in for Minecraft 1.20.1's ParticleType (not the game's code): a particle kind, named by its ParticleTypes field.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final String name;

    public ParticleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
