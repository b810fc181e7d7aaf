// Stand-in for the game client's scripting API: walking and running. Walks are logged and move no one.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Movement {
    public static void walkTo(WorldArea area) {
        Static.getClient().log("walkTo " + area);
    }

    public static void walkTo(BankLocation bank) {
        walkTo(bank.getArea());
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static boolean isRunEnabled() {
        return Static.getClient().runEnabled;
    }

    public static void toggleRun() {
        Static.getClient().log("toggleRun");
    }

    public static boolean isStaminaBoosted() {
        return Static.getClient().staminaBoosted;
    }
}
