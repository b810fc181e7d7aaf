// Stand-in for the plug-in framework: one step of a plug-in, tried each game tick.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    TaskManager manager;

    // true when the task acted, and the tick is over
    public abstract boolean run();

    // the tasks rest for this many ticks
    protected void sleep(int ticks) {
        manager.idle = ticks;
    }
}
