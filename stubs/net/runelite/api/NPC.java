// Stand-in for the game client: a non-player character.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Interactable {
    public int animation = -1;

    public NPC(int id, String name, WorldPoint location, String... actions) {
        super(id, name, location, actions);
    }

    public int getAnimation() {
        return animation;
    }
}
