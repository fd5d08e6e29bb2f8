// Stand-in for Minecraft 1.20.1's IntegratedServer (not the game's code): the single-player session's server.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
}
