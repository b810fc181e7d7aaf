// Stand-in for the game client: keeps the settings and answers a settings interface through a proxy.
package net.runelite.client.config;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;

@Singleton
public class ConfigManager {
    private final EventBus eventBus;
    private final Map<String, String> values = new HashMap<>();

    @Inject
    public ConfigManager(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void setConfiguration(String group, String key, String value) {
        values.put(group + "." + key, value);
        // The event carries nothing and is posted even when the value is unchanged, unlike
        // RuneLite, whose ConfigChanged holds group, key and both values and is skipped then.
        eventBus.post(new ConfigChanged());
    }

    // each item answers the value set for it, else the interface's default
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String value = values.get(group + "." + method.getAnnotation(ConfigItem.class).keyName());
            Class<?> returned = method.getReturnType();
            if (value == null) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            } else if (returned == boolean.class) {
                return Boolean.parseBoolean(value);
            } else if (returned == int.class) {
                return Integer.parseInt(value);
            } else if (returned.isEnum()) {
                return Enum.valueOf((Class) returned, value);
            }
            return value;
        }));
    }
}
