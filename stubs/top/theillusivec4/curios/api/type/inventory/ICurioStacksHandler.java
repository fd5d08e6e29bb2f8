// Stand-in for Curios 5 (Forge 1.20.1)'s ICurioStacksHandler (not Curios' code): the slots of one curio slot type.
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {
    IDynamicStackHandler getStacks();
}
