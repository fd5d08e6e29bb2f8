// Stand-in for Minecraft 1.20.1's Options (not the game's code): the client options callers read and set,
// with the game's defaults.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping f_92091_ = new KeyMapping("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.movement"); // keySprint
    public boolean f_92062_; // hideGui
    public boolean f_92126_ = true; // pauseOnLostFocus
    public final OptionInstance<Integer> fov = new OptionInstance<>(70); // host side: field of view in degrees
    private final OptionInstance<Double> screenEffectScale = new OptionInstance<>(1.0);
    private final OptionInstance<Double> fovEffectScale = new OptionInstance<>(1.0);
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public OptionInstance<Double> m_231924_() { // screenEffectScale
        return screenEffectScale;
    }

    public OptionInstance<Double> m_231925_() { // fovEffectScale
        return fovEffectScale;
    }

    public CameraType m_92176_() { // getCameraType
        return cameraType;
    }

    public void m_92157_(CameraType cameraType) { // setCameraType
        this.cameraType = cameraType;
    }
}
