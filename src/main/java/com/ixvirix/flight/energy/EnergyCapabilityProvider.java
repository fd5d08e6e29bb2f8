/*
 * Exposes a flight unit stack's charge through the Forge Energy capability, with the provider
 * handing out itself as the IEnergyStorage. Every read and write goes straight to the stack's tag,
 * so this object caches no charge and two providers on one stack see the same value. Receiving is
 * capped both by free space and by the configured per-call maxReceive. Extracting is capped only
 * by what is stored.
 */
package com.ixvirix.flight.energy;

import com.ixvirix.flight.Config;
import com.ixvirix.flight.item.EleniumFlightUnitItem;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forge Energy for one flight unit stack. The charge lives in the stack's int tag "Energy"
 * (absent reads as 0), and the capacity is the unit's own getMaxEnergyCapacity().
 */
public class EnergyCapabilityProvider implements ICapabilityProvider, IEnergyStorage {

    private final ItemStack stack;
    /**
     * Built once per provider and wrapping this object, so every capability query on it shares one
     * instance.
     */
    private final LazyOptional<IEnergyStorage> holder = LazyOptional.of(() -> this);

    public EnergyCapabilityProvider(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public <T> @NotNull LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Any capability other than ENERGY gets an empty optional, and the side is ignored.
        return ForgeCapabilities.ENERGY.orEmpty(cap, holder);
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        int stored = getEnergyStored();
        // Example: capacity 1,000,000, stored 998,000, config cap 5000, request 10,000 gives
        // min(2000, min(5000, 10,000)) = 2000.
        int received = Math.min(getMaxEnergyStored() - stored, Math.min(Config.COMMON.maxReceive.get(), maxReceive));
        // A full stack, a non-unit stack (capacity 0), or a zero or negative request returns 0 and
        // leaves the tag untouched.
        if (received <= 0) return 0;
        if (!simulate) setEnergy(stored + received);
        return received;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        int stored = getEnergyStored();
        int extracted = Math.min(stored, maxExtract);
        if (extracted <= 0) return 0;
        if (!simulate) setEnergy(stored - extracted);
        return extracted;
    }

    @Override
    public int getEnergyStored() {
        return stack.m_41782_() ? stack.m_41783_().m_128451_("Energy") : 0;
    }

    @Override
    public int getMaxEnergyStored() {
        // Any other item reports 0 capacity, which makes receiveEnergy refuse all input.
        return stack.m_41720_() instanceof EleniumFlightUnitItem unit ? unit.getMaxEnergyCapacity() : 0;
    }

    private void setEnergy(int energy) {
        stack.m_41784_().m_128405_("Energy", energy);
    }
}
