// Stand-in for Minecraft 1.20.1's Attributes (not the game's code): the attribute types the mod modifies.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22284_ = new Attribute("attribute.name.generic.armor"); // ARMOR
    public static final Attribute f_22285_ = new Attribute("attribute.name.generic.armor_toughness"); // ARMOR_TOUGHNESS
    public static final Attribute f_22278_ = new Attribute("attribute.name.generic.knockback_resistance"); // KNOCKBACK_RESISTANCE
    public static final Attribute f_22279_ = new Attribute("attribute.name.generic.movement_speed"); // MOVEMENT_SPEED
}
