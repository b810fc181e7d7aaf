// Stand-in for the game client's scripting API: the inventory, 28 slots.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {
    public static List<Item> getAll(Predicate<Item> filter) {
        return Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList());
    }

    public static List<Item> getAll(String... names) {
        return getAll(item -> item.nameIn(names));
    }

    public static Item getFirst(Predicate<Item> filter) {
        return getAll(filter).stream().findFirst().orElse(null);
    }

    public static Item getFirst(String... names) {
        return getFirst(item -> item.nameIn(names));
    }

    public static Item getFirst(int... ids) {
        return getFirst(item -> IntStream.of(ids).anyMatch(id -> id == item.getId()));
    }

    public static boolean contains(Predicate<Item> filter) {
        return getFirst(filter) != null;
    }

    public static boolean contains(String... names) {
        return getFirst(names) != null;
    }

    public static int getCount(String... names) {
        return getAll(names).stream().mapToInt(item -> item.quantity).sum();
    }

    public static int getFreeSlots() {
        return 28 - Static.getClient().inventory.size();
    }

    public static boolean isFull() {
        return getFreeSlots() <= 0;
    }

    // true when something matched
    public static boolean dropAll(String... names) {
        List<Item> matched = getAll(names);
        // Only logs each match and leaves the inventory as it was, unlike the client, which drops
        // the items.
        matched.forEach(item -> Static.getClient().log("drop " + item.getName()));
        return !matched.isEmpty();
    }
}
