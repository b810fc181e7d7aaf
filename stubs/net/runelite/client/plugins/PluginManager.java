// Stand-in for the game client: loads a plug-in as the client does, in a child injector of the client's own.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class PluginManager {
    // serves the client, the event bus, the settings and the overlays
    public final Injector injector;

    public PluginManager(Client client) {
        Static.setClient(client);
        injector = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client));
    }

    public <T extends Plugin> T load(Class<T> type) throws ReflectiveOperationException {
        T plugin = type.getDeclaredConstructor().newInstance();
        plugin.injector = injector.createChildInjector(binder -> binder.bind(type).toInstance(plugin), plugin);
        return plugin;
    }
}
