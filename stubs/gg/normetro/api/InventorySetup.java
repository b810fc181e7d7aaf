// Stand-in for the plug-in framework: the items, and how many of each, that the inventory should hold.
package gg.normetro.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.unethicalite.api.items.Bank;
import net.unethicalite.client.Static;

public class InventorySetup {
    private final Map<Integer, Integer> amounts = new LinkedHashMap<>();

    public void add(int id, int amount) {
        amounts.put(id, amount);
    }

    // the inventory holds each amount
    public boolean matchesInventory() {
        return amounts.entrySet().stream().allMatch(entry -> held(entry.getKey()) >= entry.getValue());
    }

    // withdraws what the inventory lacks
    public void withdraw() {
        amounts.forEach((id, amount) -> {
            int lacking = amount - held(id);
            if (lacking > 0) {
                Bank.withdraw(id, lacking, Bank.WithdrawMode.ITEM);
            }
        });
    }

    private static int held(int id) {
        return Static.getClient().inventory.stream().filter(item -> item.getId() == id).mapToInt(item -> item.quantity).sum();
    }
}
