// Stand-in for Forge 47's IEventBus (not Forge's code): register handlers, post events (see net.minecraftforge.eventbus.EventBus).
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    void register(Object target); // a Class: its static @SubscribeEvent methods; an object: its instance ones

    boolean post(Event event); // true when the event ended canceled
}
