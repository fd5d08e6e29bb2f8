// Stand-in for Curios 5 (Forge 1.20.1)'s ICurioItem (not Curios' code): curio callbacks implemented on the item itself.
package top.theillusivec4.curios.api.type.capability;

import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem {
    void curioTick(SlotContext slotContext, ItemStack stack);

    void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack);

    void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack);

    Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack);
}
