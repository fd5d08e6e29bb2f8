// Stand-in for Minecraft 1.20.1's SimpleSoundInstance (not the game's code): a sound with volume and pitch.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance {
    public final SoundEvent sound;
    public final float volume;
    public final float pitch;

    private SimpleSoundInstance(SoundEvent sound, float volume, float pitch) {
        this.sound = sound;
        this.volume = volume;
        this.pitch = pitch;
    }

    public static SimpleSoundInstance m_119755_(SoundEvent sound, float pitch, float volume) { // forUI
        return new SimpleSoundInstance(sound, volume, pitch);
    }
}
