// Stand-in for Minecraft 1.20.1's Player (not the game's code): abilities, inventory-backed equipment, game mode, and
// the messages shown to the player, recorded.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

/**
 * A player whose equipment reads and writes its inventory arrays and whose chat and action-bar
 * messages are kept in two lists.
 */
public abstract class Player extends LivingEntity {
    public final Abilities abilities = new Abilities();
    public final Inventory inventory = new Inventory();
    public GameType gameMode = GameType.SURVIVAL;
    public final List<Component> chatMessages = new ArrayList<>();
    public final List<Component> actionBarMessages = new ArrayList<>();

    protected Player(Level level) {
        super(level, 0.6f, 1.8f);
    }

    public Abilities m_150110_() { // getAbilities
        return abilities;
    }

    public Inventory m_150109_() { // getInventory
        return inventory;
    }

    public void m_6885_() { // onUpdateAbilities
    }

    public boolean m_7500_() { // isCreative
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean m_5833_() { // isSpectator
        return gameMode == GameType.SPECTATOR;
    }

    public boolean m_7578_() { // isLocalPlayer (the client's own player overrides this)
        return false;
    }

    /**
     * Records the message, whereas Minecraft's Player does nothing here and only the server player
     * sends it on.
     */
    public void m_5661_(Component message, boolean actionBar) { // displayClientMessage
        (actionBar ? actionBarMessages : chatMessages).add(message);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot
        return switch (slot) {
            case MAINHAND -> inventory.items[inventory.selected];
            case OFFHAND -> inventory.offhand[0];
            default -> inventory.armor[slot.index];
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemSlot
        switch (slot) {
            case MAINHAND -> inventory.items[inventory.selected] = stack;
            case OFFHAND -> inventory.offhand[0] = stack;
            default -> inventory.armor[slot.index] = stack;
        }
    }
}
