package lorrira.runs;

import static java.util.Objects.isNull;
import static java.util.Objects.nonNull;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.util.Random;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Starting route")
public class StartingRouteTask extends Task {
    private final Client client;
    private final Random random = new Random();

    private final LorriRaPlugin plugin;
    private int runEnergyThreshold = this.random.nextInt(10) + 20;
    // Packed widget id: group 329, child 21
    private static final int widgetId = 0x01490015;

    @Override
    public boolean run() {
        if (plugin.shouldSelectRoute()) {
            Widget widget = null;
            if (nonNull(widget = this.client.getWidget(widgetId))) {
                widget.interact(" ".length(), 57, -" ".length(), widget.getId());
                return true;
            }
        }
        Player local = null;

        if (isNull(local = Players.getLocal())) {
            return false;
        }
        if (!plugin.getStartArea().contains(local) && !plugin.getEndArea().contains(local)) {
            if (!local.isMoving() && !local.isAnimating()) {
                return (" ".length() & (0x51 ^ 0x3a ^ (0x4e ^ 0x25 ^ (0x90 ^ 0xab)) ^ -" ".length())) != 0;
            }
            // Turn run back on once energy exceeds a randomised threshold
            if (!Movement.isRunEnabled() && Movement.getRunEnergy() > runEnergyThreshold) {
                Movement.toggleRun();
                this.runEnergyThreshold = this.random.nextInt(10) + 20;
                return true;
            }
            return (" ".length() & (0x5 ^ 0x19 ^ (0xb2 ^ 0x8b ^ (0x3d ^ 0x1b)) ^ -" ".length())) != 0;
        } else
            return false;
    }

    @Inject
    public StartingRouteTask(LorriRaPlugin plugin, Client client) {
        this.plugin = plugin;
        this.client = client;
    }
}
