// Stand-in for the game client's scripting API: the bank. Its actions are logged and change no state.
package net.unethicalite.api.items;

import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Bank {
    public enum WithdrawMode {
        ITEM
    }

    public static boolean isOpen() {
        return Static.getClient().bankOpen;
    }

    public static void open() {
        Static.getClient().log("Bank.open");
    }

    public static void close() {
        Static.getClient().log("Bank.close");
    }

    // the first item of the bank that the filter takes
    public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode) {
        Static.getClient().bank.stream().filter(filter).findFirst()
                .ifPresent(item -> withdraw(item.getId(), amount, mode));
    }

    public static void withdraw(int id, int amount, WithdrawMode mode) {
        Static.getClient().log("Bank.withdraw " + id + " x" + amount);
    }
}
