// Stand-in for the game client's scripting API: the non-player characters around the player.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.Interactable;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs {
    public static NPC getNearest(Predicate<NPC> filter) {
        return Interactable.nearest(Static.getClient().npcs, filter);
    }
}
