// Stand-in for the game client: an item in the inventory, the equipment or the bank.
package net.runelite.api;

import net.unethicalite.client.Static;

public class Item extends Interactable {
    public int quantity;

    public Item(int id, String name, int quantity, String... actions) {
        super(id, name, null, actions);
        this.quantity = quantity;
    }

    public void useOn(Interactable target) {
        Static.getClient().log("useOn " + name + " -> " + target.getName());
    }
}
