// Stand-in for Minecraft 1.20.1's Screenshot (not the game's code): records the file each grab would write;
// no pixels are read and nothing is saved.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;

public class Screenshot {
    public static final List<File> TAKEN = new ArrayList<>();

    public static void m_92295_(File gameDirectory, String name, RenderTarget target, Consumer<Component> messages) { // grab
        TAKEN.add(new File(new File(gameDirectory, "screenshots"), name));
    }
}
