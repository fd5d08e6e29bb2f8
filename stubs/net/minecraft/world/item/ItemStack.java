// Stand-in for Minecraft 1.20.1's ItemStack with Forge 47's capabilities (not the game's code): an item with a count,
// an NBT tag and the capability provider its item's initCapabilities returned.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public final class ItemStack implements ICapabilityProvider {
    public static final ItemStack f_41583_ = new ItemStack(null, 0, null); // EMPTY
    private final Item item;
    private int count;
    private CompoundTag tag;
    private final ICapabilityProvider capabilities;

    public ItemStack(Item item) {
        this(item, 1, null);
    }

    private ItemStack(Item item, int count, CompoundTag tag) {
        this.item = item;
        this.count = count;
        this.tag = tag;
        this.capabilities = item == null ? null : item.initCapabilities(this, null);
    }

    public boolean m_41619_() { // isEmpty
        return item == null || count <= 0;
    }

    public Item m_41720_() { // getItem; null for an empty stack
        return m_41619_() ? null : item;
    }

    public int getCount() {
        return count;
    }

    public void m_41764_(int count) { // setCount
        this.count = count;
    }

    public ItemStack m_41777_() { // copy: same item and count, copied tag, its own capabilities
        return m_41619_() ? f_41583_ : new ItemStack(item, count, tag == null ? null : tag.m_6426_());
    }

    public ItemStack m_255036_(int count) { // copyWithCount
        ItemStack copy = m_41777_();
        if (!copy.m_41619_()) copy.count = count;
        return copy;
    }

    public boolean m_41782_() { // hasTag
        return tag != null;
    }

    public CompoundTag m_41783_() { // getTag, may be null
        return tag;
    }

    public void m_41751_(CompoundTag tag) { // setTag
        this.tag = tag;
    }

    public CompoundTag m_41784_() { // getOrCreateTag
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public CompoundTag m_41737_(String key) { // getTagElement: the compound under key, or null
        return tag != null && tag.m_128425_(key, 10) ? tag.getCompound(key) : null;
    }

    public void m_41700_(String key, Tag element) { // addTagElement
        m_41784_().put(key, element);
    }

    public Component m_41786_() { // getHoverName: the item's translated name (custom names are not modelled)
        return Component.m_237115_(item.m_5524_());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(cap, side);
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
