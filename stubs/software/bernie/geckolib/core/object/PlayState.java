// Stand-in for GeckoLib 4 (Forge 1.20.1)'s PlayState (not GeckoLib's code): a predicate's answer, keep playing or stop.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE,
    STOP
}
