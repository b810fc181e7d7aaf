// Stand-in for the game client: a player, the local one among them.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

/**
 * A class with fields tests set, unlike RuneLite's Player interface.
 */
public class Player extends Interactable {
    public boolean moving;
    public boolean animating;
    public Interactable interacting;

    public Player(String name, WorldPoint location) {
        super(-1, name, location);
    }

    public boolean isMoving() {
        return moving;
    }

    public boolean isAnimating() {
        return animating;
    }

    public Interactable getInteracting() {
        return interacting;
    }

    public WorldArea getWorldArea() {
        return new WorldArea(location, location);
    }
}
