// Stand-in for the game client: loads the plug-in, sets a small game state, runs a few ticks and prints what happened.
package net.runelite.client;

import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import lorrira.runs.TomeType;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.api.events.InventoryChanged;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

/**
 * Unlike RuneLite's own main, which launches the whole client, this one loads only LorriRaPlugin,
 * applies key=value arguments as its settings, runs three ticks by calling the manager directly
 * and prints each tick's actions.
 */
public class RuneLite {
    // each argument is key=value, a setting of the plug-in
    public static void main(String[] args) throws ReflectiveOperationException {
        Client client = new Client();
        client.localPlayer = new Player("Player", new WorldPoint(3480, 3238, 0));
        client.levels.put(Skill.HITPOINTS, 99);
        client.banks.add(new BankLocation(new WorldArea(new WorldPoint(3482, 3240, 0), new WorldPoint(3484, 3242, 0))));
        for (int id : TomeType.XP_TOME.getItemIds().subList(0, 3)) {
            client.bank.add(new Item(id, "Tome", 5));
        }

        PluginManager pluginManager = new PluginManager(client);
        LorriRaPlugin plugin = pluginManager.load(LorriRaPlugin.class);
        System.out.println("Loaded " + LorriRaPlugin.class.getAnnotation(PluginDescriptor.class).name());

        ConfigManager configManager = pluginManager.injector.getInstance(ConfigManager.class);
        String group = LorriRaConfig.class.getAnnotation(ConfigGroup.class).value();
        for (String arg : args) {
            String[] setting = arg.split("=", 2);
            configManager.setConfiguration(group, setting[0], setting[1]);
        }

        plugin.startUp();
        if (!plugin.getManager().isRunning()) {
            System.out.println("The plug-in stopped itself at its start check");
        }
        for (int tick = 1; tick <= 3; tick++) {
            int seen = client.actions.size();
            plugin.getManager().tick();
            System.out.println("tick " + tick + ": " + client.actions.subList(seen, client.actions.size()));
        }

        int reward = configManager.getConfig(LorriRaConfig.class).reward().getItemIds().get(0);
        pluginManager.injector.getInstance(EventBus.class)
                .post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, reward, 1));
        for (OverlayPanel overlay : pluginManager.injector.getInstance(OverlayManager.class).overlays) {
            try {
                overlay.render(null);
                System.out.println("overlay: " + overlay.lines);
            } catch (RuntimeException e) {
                System.out.println("overlay render failed: " + e);
            }
        }
        plugin.shutDown();
        System.out.println("Stopped");
    }
}
