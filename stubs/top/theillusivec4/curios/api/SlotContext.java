// Stand-in for Curios 5 (Forge 1.20.1)'s SlotContext (not Curios' code): which slot (type id and index) of which entity a curio is in.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;

public record SlotContext(String identifier, LivingEntity entity, int index) {
}
