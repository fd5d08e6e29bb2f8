// Stand-in for Minecraft 1.20.1's EquipmentSlot (not the game's code): hand and armour slots with their index and name.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(0, "mainhand"),
    OFFHAND(1, "offhand"),
    FEET(0, "feet"),
    LEGS(1, "legs"),
    CHEST(2, "chest"),
    HEAD(3, "head");

    public final int index; // index within the hand or armour group
    private final String name;

    EquipmentSlot(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public String m_20751_() { // getName
        return name;
    }
}
