// Stand-in for the game client's scripting API: the items on the ground around the player.
package net.unethicalite.api.entities;

import net.runelite.api.Interactable;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems {
    public static TileItem getNearest(String... names) {
        return Interactable.nearest(Static.getClient().groundItems, item -> item.nameIn(names));
    }
}
