// Stand-in for GeckoLib 4 (Forge 1.20.1)'s DataTickets (not GeckoLib's code): the data keys the mod reads from animation states.
package software.bernie.geckolib.constant;

import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.object.DataTicket;

public final class DataTickets {
    public static final DataTicket<Entity> ENTITY = new DataTicket<>("entity", Entity.class); // the entity being rendered
}
