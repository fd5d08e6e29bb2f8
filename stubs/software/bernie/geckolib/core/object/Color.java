// Stand-in for GeckoLib 4 (Forge 1.20.1)'s Color (not GeckoLib's code): an ARGB colour packed into one int.
package software.bernie.geckolib.core.object;

public record Color(int argbInt) {
    public static Color ofRGB(int r, int g, int b) {
        return new Color(0xFF << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF);
    }
}
