// Stand-in for Minecraft 1.20.1's MinecraftServer (not the game's code): the player list and a queue of tasks that
// run on the server's next turn.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer implements Executor {
    private final PlayerList playerList = new PlayerList();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public PlayerList m_6846_() { // getPlayerList
        return playerList;
    }

    @Override
    public void execute(Runnable task) { // queued, as from another thread
        tasks.add(task);
    }

    public void runPendingTasks() { // the session calls this on the server's turn
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
