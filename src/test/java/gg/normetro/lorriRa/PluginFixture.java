package gg.normetro.lorriRa;

import java.util.ArrayList;
import java.util.List;

import lorrira.runs.TrekkingTracker;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.BeforeEach;

// Loads the plug-in in the stand-in client, the local player in the start area with full hitpoints.
abstract class PluginFixture {
    final Client client = new Client();
    final PluginManager pluginManager = new PluginManager(client);
    final ConfigManager configManager = pluginManager.injector.getInstance(ConfigManager.class);
    final EventBus eventBus = pluginManager.injector.getInstance(EventBus.class);
    final OverlayManager overlayManager = pluginManager.injector.getInstance(OverlayManager.class);
    LorriRaPlugin plugin;

    @BeforeEach
    void load() throws ReflectiveOperationException {
        plugin = pluginManager.load(LorriRaPlugin.class);
        client.localPlayer = new Player("Player", new WorldPoint(3480, 3238, 0));
        client.levels.put(Skill.HITPOINTS, 99);
    }

    void set(String key, Object value) {
        configManager.setConfiguration("lorrira", key, String.valueOf(value));
    }

    // starts past the gear check with claimBankTomes, then turns that off so the trek tasks run
    void startTrekking() {
        set("claimBankTomes", true);
        plugin.startUp();
        set("claimBankTomes", false);
    }

    // the actions of one tick
    List<String> tick() {
        int seen = client.actions.size();
        plugin.getManager().tick();
        return new ArrayList<>(client.actions.subList(seen, client.actions.size()));
    }

    void standAt(int x, int y) {
        client.localPlayer.location = new WorldPoint(x, y, 0);
    }

    TrekkingTracker tracker() {
        return plugin.getInjector().getInstance(TrekkingTracker.class);
    }
}
