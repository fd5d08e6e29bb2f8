// Stand-in for Minecraft 1.20.1's ModelBakery (not the game's code): only the material constants callers use.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public class ModelBakery {
    public static final Material f_119225_ = new Material(new ResourceLocation("minecraft", "textures/atlas/shield_patterns.png"),
            new ResourceLocation("minecraft", "entity/shield_base_nopattern")); // NO_PATTERN_SHIELD
}
