// Stand-in for Minecraft 1.20.1's MobEffect (not the game's code): a status effect type, identified by its name.
package net.minecraft.world.effect;

public class MobEffect {
    public final String name;

    public MobEffect(String name) {
        this.name = name;
    }
}
