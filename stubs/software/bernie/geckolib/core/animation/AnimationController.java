// Stand-in for GeckoLib 4 (Forge 1.20.1)'s AnimationController (not GeckoLib's code): a named controller with its predicate and the animation it is set to; no playback.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentAnimation;
    private boolean needsReset;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.name = name;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentAnimation;
    }

    // Starts the animation unless it is already the current one and no reset was forced.
    public void setAnimation(RawAnimation animation) {
        if (needsReset || !animation.equals(currentAnimation)) {
            currentAnimation = animation;
            needsReset = false;
        }
    }

    public void forceAnimationReset() {
        needsReset = true;
    }

    // Runs the predicate with this controller as the state's controller.
    public PlayState handle(AnimationState<T> state) {
        state.controller = this;
        return stateHandler.handle(state);
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
