// Stand-in for Minecraft 1.20.1's BannerItem (not the game's code): a banner of one base colour; flat under Item,
// built from its colour because the stand-in has no banner blocks.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.nbt.CompoundTag;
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

    public static void m_40542_(ItemStack stack, List<Component> tooltip) { // appendHoverTextFromBannerBlockEntityTag: a line per pattern
        CompoundTag tag = stack.m_41737_("BlockEntityTag");
        if (tag != null && !tag.m_128437_("Patterns", 10).isEmpty()) {
            throw new UnsupportedOperationException("stand-in: banner pattern descriptions not modelled yet");
        }
    }
}
