// Stand-in for the game client: hands each posted event to the @Subscribe methods that take its type.
package net.runelite.client.eventbus;

import com.google.inject.Singleton;

import gg.normetro.client.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Singleton
public class EventBus {
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    // a subscriber that throws is logged, and the post goes on
    public void post(Object event) {
        for (Object subscriber : subscribers) {
            for (Method method : subscriber.getClass().getMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (InvocationTargetException e) {
                        Log.error(method.getName() + ": " + e.getCause());
                    } catch (IllegalAccessException e) {
                        Log.error(method.getName() + ": " + e);
                    }
                }
            }
        }
    }
}
