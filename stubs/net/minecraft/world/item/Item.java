// Stand-in for Minecraft 1.20.1's Item with Forge 47's additions (not the game's code): an item type, its
// properties, the behaviour hooks the mod overrides and its description id from the registry name.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * An item type whose hooks do nothing by default and whose description id and printed name come
 * from its Forge registry key.
 */
public class Item {
    /**
     * Ignores the properties, so stack size, rarity and fire resistance never reach the item,
     * unlike Minecraft, which stores them.
     */
    public Item(Properties properties) {
    }

    public String m_5524_() { // getDescriptionId: item.<namespace>.<path> of the registry name
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        if (id == null) throw new IllegalStateException("item is not registered, so it has no description id");
        return "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) { // Forge: none by default
        return null;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { // use: passes by default
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) { // inventoryTick
    }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { // getDefaultAttributeModifiers
        return ImmutableMultimap.of();
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { // appendHoverText
    }

    /**
     * These three bar methods throw, where Minecraft works them out from the stack's damage.
     */
    public boolean m_142522_(ItemStack stack) { // isBarVisible
        throw new UnsupportedOperationException("stand-in: durability not modelled yet");
    }

    public int m_142158_(ItemStack stack) { // getBarWidth
        throw new UnsupportedOperationException("stand-in: durability not modelled yet");
    }

    public int m_142159_(ItemStack stack) { // getBarColor
        throw new UnsupportedOperationException("stand-in: durability not modelled yet");
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? super.toString() : id.m_135815_();
    }

    public static class Properties {
        int maxStackSize = 64;
        Rarity rarity;
        boolean fireResistant;

        public Properties m_41487_(int max) { // stacksTo
            maxStackSize = max;
            return this;
        }

        public Properties m_41497_(Rarity rarity) { // rarity
            this.rarity = rarity;
            return this;
        }

        public Properties m_41486_() { // fireResistant
            fireResistant = true;
            return this;
        }
    }
}
