// Stand-in for the plug-in framework: a plug-in whose tasks run each game tick while it is started.
package gg.normetro.client.plugins;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
    @Inject
    private EventBus eventBus;

    private final TaskManager manager = new TaskManager();
    private Instant started;
    public boolean paintDisabled;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    public void startUp() {
        for (Class<?> type : tasks()) {
            manager.add((Task) getInjector().getInstance(type));
        }
        started = Instant.now();
        manager.setRunning(true);
        onStart();
        if (manager.isRunning()) {
            eventBus.register(this);
        }
    }

    @Override
    public void shutDown() {
        if (!manager.isRunning()) {
            return;
        }
        manager.setRunning(false);
        onStop();
        eventBus.unregister(this);
    }

    public void forceStop() {
        shutDown();
    }

    public TaskManager getManager() {
        return manager;
    }

    public Instant getStarted() {
        return started;
    }

    public boolean isPaintDisabled() {
        return paintDisabled;
    }
}
