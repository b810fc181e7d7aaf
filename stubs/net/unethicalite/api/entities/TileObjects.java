// Stand-in for the game client's scripting API: the objects on the tiles around the player.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Interactable;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects {
    public static TileObject getNearest(Predicate<TileObject> filter) {
        return Interactable.nearest(Static.getClient().objects, filter);
    }

    public static TileObject getNearest(String... names) {
        return getNearest(object -> object.nameIn(names));
    }

    public static List<TileObject> getAll(Predicate<TileObject> filter) {
        return Static.getClient().objects.stream().filter(filter).collect(Collectors.toList());
    }
}
