// Stand-in for Forge 47's ParallelDispatchEvent (not Forge's code): a setup event whose enqueued work runs after it is posted.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.eventbus.api.Event;

public abstract class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable work) { // queued for the main thread
        this.work.add(work);
    }

    public void runEnqueuedWork() { // host side: the main thread's turn, in queue order
        work.forEach(Runnable::run);
    }
}
