// Stand-in for the plug-in framework: runs a plug-in's tasks each game tick, highest priority first.
package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private boolean running;
    int idle;

    public void add(Task task) {
        task.manager = this;
        tasks.add(task);
        tasks.sort(Comparator.comparingInt((Task each) -> each.getClass().getAnnotation(TaskDesc.class).priority()).reversed());
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    // runs the tasks until one acts; a task that throws is logged and the next one runs
    public void tick() {
        if (!running) {
            return;
        }
        if (idle > 0) {
            idle--;
            return;
        }
        for (Task task : tasks) {
            try {
                if (task.run() || !running) {
                    return;
                }
            } catch (RuntimeException e) {
                Log.error(task.getClass().getSimpleName() + ": " + e);
            }
        }
    }
}
