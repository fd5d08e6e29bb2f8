// Stand-in for Minecraft 1.20.1's BannerItem (not the game's code): a banner of one base colour (flat under Item: the
// stand-in has no banner blocks); its tooltip lists the pattern layers of its BlockEntityTag.
package net.minecraft.world.item;

import java.util.List;
import java.util.Locale;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;

public class BannerItem extends Item {
    private final DyeColor color;

    public BannerItem(DyeColor color, Properties properties) {
        super(properties);
        this.color = color;
    }

    public DyeColor m_40545_() { // getColor
        return color;
    }

    public static void m_40542_(ItemStack stack, List<Component> tooltip) { // appendHoverTextFromBannerBlockEntityTag
        CompoundTag tag = stack.m_41737_("BlockEntityTag");
        if (tag == null) return;
        for (Tag t : tag.m_128437_("Patterns", 10)) { // one grey "<colour> <pattern id>" line per layer
            CompoundTag layer = (CompoundTag) t;
            String colour = DyeColor.m_41053_(layer.m_128451_("Color")).name().toLowerCase(Locale.ROOT);
            tooltip.add(Component.m_237113_(colour + " " + layer.getString("Pattern")).m_130940_(ChatFormatting.GRAY));
        }
    }
}
