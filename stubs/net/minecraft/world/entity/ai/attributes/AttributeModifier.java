// Stand-in for Minecraft 1.20.1's AttributeModifier (not the game's code): a named amount added to an attribute, as data.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public record AttributeModifier(UUID id, String name, double amount, Operation operation) {
    public enum Operation {
        ADDITION
    }
}
