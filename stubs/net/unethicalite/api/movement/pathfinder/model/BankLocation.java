// Stand-in for the game client's scripting API: a bank of the game world; the client's state lists them.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Comparator;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.client.Static;

public class BankLocation {
    private final WorldArea area;

    public BankLocation(WorldArea area) {
        this.area = area;
    }

    public WorldArea getArea() {
        return area;
    }

    // nearest to the local player
    public static BankLocation getNearest() {
        Player local = Static.getClient().localPlayer;
        return Static.getClient().banks.stream()
                .min(Comparator.comparingInt(bank -> bank.area.distanceTo2D(local.getWorldArea())))
                .orElse(null);
    }
}
