/*
 * Drops items once the inventory is full. While there is free space, run() does nothing and
 * returns false. Otherwise it drops every item matching the single decoded string and returns
 * Inventory.dropAll's result. The static initializer builds numbers before strings, because the
 * string table is sized and indexed through numbers.
 */
package lorrira.runs;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drop task")
public class DropTask
extends Task {
    private final LorriRaPlugin plugin;
    private static String[] strings;
    /**
     * Holds 0 and 1: index 0 selects the only string, and index 1 sizes the strings array.
     */
    private static int[] numbers;

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String xorDecode(String text, String key) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = numbers[0];
        char[] textChars = text.toCharArray();
        int length = textChars.length;
        int i = numbers[0];
        while (DropTask.lessThan(i, length)) {
            char c = textChars[i];
            // The key index wraps modulo the key length, so key character k pairs with text
            // characters k, k + length, k + 2 × length, and so on.
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
            if ("  ".length() >= " ".length()) continue;
            return null;
        }
        return String.valueOf(result);
    }

    @Inject
    public DropTask(LorriRaPlugin plugin) {
        this.plugin = plugin;
    }

    public boolean run() {
        if (DropTask.isZero(Inventory.isFull() ? 1 : 0)) {
            return numbers[0] != 0;
        }
        // The item filter is strings[0], and the boolean returned is whatever dropAll reports.
        return Inventory.dropAll(new String[]{strings[numbers[0]]});
    }

    private static void initNumbers() {
        DropTask.numbers = new int[2];
        DropTask.numbers[0] = 0;
        DropTask.numbers[1] = " ".length();
    }

    private static void initStrings() {
        DropTask.strings = new String[numbers[1]];
        DropTask.strings[numbers[0]] = DropTask.xorDecode("", "");
    }

    static {
        // Order matters: initStrings() reads numbers[0] and numbers[1].
        DropTask.initNumbers();
        DropTask.initStrings();
    }
}
