// Stand-in for the game client: a thing of the game world with an id, a name, actions and a place.
package net.runelite.api;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Interactable {
    public int id;
    public String name;
    public List<String> actions;
    public WorldPoint location;

    protected Interactable(int id, String name, WorldPoint location, String... actions) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.actions = Arrays.asList(actions);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }

    public int getWorldX() {
        return location.getX();
    }

    public int getWorldY() {
        return location.getY();
    }

    // a null name matches nothing
    public boolean nameIn(String... names) {
        return name != null && Arrays.asList(names).contains(name);
    }

    // a null action matches nothing
    public boolean hasAction(String... wanted) {
        return Arrays.stream(wanted).anyMatch(action -> action != null && actions.contains(action));
    }

    public void interact(String... asked) {
        Static.getClient().log("interact " + name + ": " + String.join(", ", asked));
    }

    // in tiles, the larger of the two axes
    public int distanceTo(Interactable other) {
        return Math.max(Math.abs(getWorldX() - other.getWorldX()), Math.abs(getWorldY() - other.getWorldY()));
    }

    // the one nearest to the local player that the filter takes
    public static <T extends Interactable> T nearest(List<T> all, Predicate<? super T> filter) {
        Player local = Static.getClient().localPlayer;
        return all.stream().filter(filter)
                .min(Comparator.comparingInt(each -> local == null ? 0 : local.distanceTo(each)))
                .orElse(null);
    }
}
