// Stand-in for Forge 47's IEnergyStorage (not Forge's code): the Forge Energy (FE) storage a capability exposes.
package net.minecraftforge.energy;

public interface IEnergyStorage {
    int receiveEnergy(int maxReceive, boolean simulate); // FE accepted

    int extractEnergy(int maxExtract, boolean simulate); // FE removed

    int getEnergyStored();

    int getMaxEnergyStored();
}
