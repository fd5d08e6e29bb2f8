// Stand-in for Minecraft 1.20.1's Screen (not the game's code): a screen with its title, client and size;
// the shift test reads the stand-in keyboard (InputConstants.HELD).
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class Screen {
    protected final Component f_96539_; // title
    protected Minecraft f_96541_; // minecraft
    public int f_96543_; // width
    public int f_96544_; // height

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public void m_6575_(Minecraft minecraft, int width, int height) { // init
        this.f_96541_ = minecraft;
        this.f_96543_ = width;
        this.f_96544_ = height;
    }

    public boolean m_7043_() { // isPauseScreen
        return true;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { // render: no widgets here
    }

    public static boolean m_96638_() { // hasShiftDown
        return InputConstants.HELD.contains(GLFW.GLFW_KEY_LEFT_SHIFT) || InputConstants.HELD.contains(GLFW.GLFW_KEY_RIGHT_SHIFT);
    }
}
