// Stand-in for the game client: an object standing on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileObject extends Interactable {
    public TileObject(int id, String name, WorldPoint location, String... actions) {
        super(id, name, location, actions);
    }
}
