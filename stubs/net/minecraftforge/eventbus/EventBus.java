// Stand-in for Forge 47's event bus (not Forge's code): calls, in registration order, every @SubscribeEvent
// handler whose parameter type accepts the posted event; stops once the event is canceled.
package net.minecraftforge.eventbus;

import com.google.common.base.Throwables;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Handlers run in registration order with no priorities, and once the event is canceled none run,
 * unlike Forge, whose receiveCanceled handlers still get it; registering one target twice adds its
 * handlers twice, where Forge ignores the repeat.
 */
public class EventBus implements IEventBus {
    private record Listener(Object owner, Method method) {}

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method m : type.getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) {
                continue;
            }
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method needs exactly one Event parameter: " + m);
            }
            m.setAccessible(true);
            listeners.add(new Listener(isClass ? null : target, m));
        }
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            if (event.isCanceled()) {
                break;
            }
            if (!l.method().getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                l.method().invoke(l.owner(), event);
            } catch (InvocationTargetException e) {
                Throwables.throwIfUnchecked(e.getCause());
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
