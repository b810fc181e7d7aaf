// Stand-in for the game client: a plug-in, also the Guice module its @Provides methods serve from.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

public abstract class Plugin implements Module {
    // the plug-in's own injector, set when it is loaded
    Injector injector;

    public Injector getInjector() {
        return injector;
    }

    @Override
    public void configure(Binder binder) {
    }

    public void startUp() {
    }

    public void shutDown() {
    }
}
