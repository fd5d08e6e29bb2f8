// Stand-in for GeckoLib 4 (Forge 1.20.1)'s DataTicket (not GeckoLib's code): a typed key for data passed to animation states.
package software.bernie.geckolib.core.object;

public record DataTicket<D>(String id, Class<? extends D> objectType) {
}
