// Stand-in for the game client: it holds the game's state as plain fields and logs each action the plug-in takes.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.widgets.Widget;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

/**
 * Unlike RuneLite's Client, an interface, this is a class whose game state tests set directly
 * through public fields.
 */
public class Client {
    public Player localPlayer;
    public final List<Item> inventory = new ArrayList<>();
    public final List<Item> equipment = new ArrayList<>();
    public final List<Item> bank = new ArrayList<>();
    public final List<BankLocation> banks = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<NPC> npcs = new ArrayList<>();
    public final List<TileItem> groundItems = new ArrayList<>();
    public final Map<Integer, Widget> widgets = new HashMap<>();
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    public boolean bankOpen;
    public boolean dialogOpen;
    public String dialogText = "";
    public boolean enterInputOpen;
    public int runEnergy = 100;
    public boolean runEnabled = true;
    public boolean staminaBoosted;

    // what the plug-in did, one line an action
    public final List<String> actions = new ArrayList<>();

    public void log(String action) {
        actions.add(action);
    }

    public Widget getWidget(int packedId) {
        return widgets.get(packedId);
    }

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }
}
