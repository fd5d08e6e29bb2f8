// Stand-in for GeckoLib 4 (Forge 1.20.1)'s GeoBone (not GeckoLib's code): a bone baked from a geo file (rest rotation,
// child bones) recording the rotation, position and visibility set on it; nothing is drawn.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class GeoBone {
    private final List<GeoBone> children = new ArrayList<>();
    private float rotX;
    private float rotY;
    private float rotZ;
    private float posY;
    private boolean hidden;

    // rotation: the file's degrees, kept in radians with X and Y negated, the bone's own axes
    public GeoBone(Vector3f rotation) {
        this.rotX = (float) Math.toRadians(-rotation.x);
        this.rotY = (float) Math.toRadians(-rotation.y);
        this.rotZ = (float) Math.toRadians(rotation.z);
    }

    public List<GeoBone> getChildBones() {
        return children;
    }

    public float getRotX() {
        return rotX;
    }

    public void setRotX(float rotX) {
        this.rotX = rotX;
    }

    public float getRotY() {
        return rotY;
    }

    public void setRotY(float rotY) {
        this.rotY = rotY;
    }

    public float getRotZ() {
        return rotZ;
    }

    public void setRotZ(float rotZ) {
        this.rotZ = rotZ;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
