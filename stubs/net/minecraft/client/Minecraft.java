// Stand-in for Minecraft 1.20.1's Minecraft client (not the game's code): the one client instance, made by
// the host, holding options, font, sound and model sets, the screen, and the session's player, level and server.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;
import java.io.File;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static Minecraft instance;

    public final Options f_91066_ = new Options(); // options
    public final Font f_91062_ = new Font(); // font
    public final ParticleEngine f_91061_ = new ParticleEngine(); // particleEngine
    public final File f_91069_; // gameDirectory
    public LocalPlayer f_91074_; // player: set by the session
    public ClientLevel f_91073_; // level: set by the session
    public Screen f_91080_; // screen
    public IntegratedServer singleplayerServer; // set by the session
    public boolean running = true; // cleared by stop
    public float frameTime; // partial tick of the frame being drawn: set by the session's frame
    private final Window window;
    private final SoundManager soundManager = new SoundManager();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final RenderTarget mainRenderTarget;

    // Becomes the instance m_91087_ returns.
    public Minecraft(File gameDirectory, Window window) {
        this.f_91069_ = gameDirectory;
        this.window = window;
        this.mainRenderTarget = new RenderTarget(window.m_85445_(), window.m_85446_());
        instance = this;
    }

    public static Minecraft m_91087_() { // getInstance
        return instance;
    }

    public Window m_91268_() { // getWindow
        return window;
    }

    public SoundManager m_91106_() { // getSoundManager
        return soundManager;
    }

    public EntityModelSet m_167973_() { // getEntityModels
        return entityModels;
    }

    public RenderTarget m_91385_() { // getMainRenderTarget
        return mainRenderTarget;
    }

    public IntegratedServer m_91092_() { // getSingleplayerServer
        return singleplayerServer;
    }

    public boolean m_91104_() { // isPaused: a pausing screen is open in single-player
        return f_91080_ != null && f_91080_.m_7043_() && singleplayerServer != null;
    }

    public void m_91152_(Screen screen) { // setScreen
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    public void m_91395_() { // stop
        running = false;
    }
}
