/*
 * Drives one banking cycle per call of run(). It can eat food, withdraw enough food to heal while
 * the bank is open, withdraw the plugin's inventory setup, or walk to and open the nearest bank.
 * Once the inventory matches, it walks back to the plugin's start area and clears the plugin's
 * active flag. A static initializer fills the numbers table and then decrypts the strings table
 * through it. run() reads both for indexes, sleep lengths, return values and the action and object
 * names it uses, and each call takes at most one game action before returning.
 */
package lorrira.runs;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Banking", priority = 15, blocking = true)
public class BankingTask
extends Task {
    private final TrekkingTracker tracker;
    private final LorriRaPlugin plugin;
    private Player localPlayer;
    private final LorriRaConfig config;
    /**
     * Shared table of small ints filled by initNumbers(): indexes 0 to 7 hold 0, 1, 2, 3, 4, 8, 5,
     * 6, so numbers[1] != 0 is true and numbers[0] != 0 is false.
     */
    private static int[] numbers;
    /**
     * Six decrypted strings, each reached through a numbers index: the menu actions, the bank
     * object name and action, and the message printed before a force stop.
     */
    private static String[] strings;

    private static boolean lessThan(int left, int right) {
        return left < right;
    }

    private static String decryptWithDigestKey(String text, String key) {
        try {
            // The UTF-8 key text is hashed with MessageDigest and the whole digest becomes the
            // secret key.
            SecretKeySpec key_spec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // numbers[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(numbers[2], key_spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e2) {
            // Any failure, such as bad Base64, a wrong key or bad padding, is printed and turns
            // into null, so the matching strings slot holds null.
            e2.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    @Inject
    public BankingTask(LorriRaPlugin plugin, LorriRaConfig config, TrekkingTracker tracker) {
        this.config = config;
        this.tracker = tracker;
        this.plugin = plugin;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static String desDecrypt(String text, String key) {
        try {
            // DES takes an 8-byte key, so the digest is cut to its first numbers[5] = 8 bytes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean greaterOrEqual(int left, int right) {
        return left >= right;
    }

    // Decodes the strings used by run()
    private static void initStrings() {
        // Size numbers[7] is 6, one slot for each index 0 to 5 set below.
        BankingTask.strings = new String[numbers[7]];
        BankingTask.strings[numbers[0]] = BankingTask.desDecrypt("", "");
        BankingTask.strings[numbers[1]] = BankingTask.xorDecode("", "");
        BankingTask.strings[numbers[2]] = BankingTask.desDecrypt("", "");
        BankingTask.strings[numbers[3]] = BankingTask.decryptWithDigestKey("", "");
        BankingTask.strings[numbers[4]] = BankingTask.xorDecode("", "");
        BankingTask.strings[numbers[6]] = BankingTask.decryptWithDigestKey("", "");
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String xorDecode(String text, String key) {
        // The Base64 bytes are read as UTF-8 characters before the XOR. The key repeats by index
        // modulo its length, so with a 3-char key the 5th character (index 4) uses key[1].
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = numbers[0];
        char[] textChars = text.toCharArray();
        int length = textChars.length;
        int i = numbers[0];
        while (BankingTask.lessThan(i, length)) {
            char c = textChars[i];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
            if ("  ".length() >= " ".length()) continue;
            return null;
        }
        return String.valueOf(result);
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    public boolean run() {
        // Kept in the field for the start-area and bank-distance checks further down. With no
        // local player, or with the plugin inactive, run() does nothing and returns false.
        this.localPlayer = Players.getLocal();
        if (BankingTask.isNull(this.localPlayer)) {
            return numbers[0] != 0;
        }
        if (BankingTask.isZero(this.plugin.isActive() ? 1 : 0)) {
            return numbers[0] != 0;
        }
        Item healItem = Inventory.getFirst(new int[]{this.config.food().getItemId()});
        // Eats whenever the configured food is in the inventory and boosted hitpoints differ from
        // the base level. It offers the two actions strings[0] and strings[1], then calls
        // sleep(numbers[3]), which is 3.
        if (BankingTask.isNotNull(healItem) && BankingTask.notEqual(Skills.getBoostedLevel(Skill.HITPOINTS), Skills.getLevel(Skill.HITPOINTS))) {
            healItem.interact(new String[]{strings[numbers[0]], strings[numbers[1]]});
            sleep(numbers[3]);
            return numbers[1] != 0;
        }
        if (BankingTask.isNonZero(this.config.healInBank() ? 1 : 0) && BankingTask.isNonZero(Bank.isOpen() ? 1 : 0) && BankingTask.notEqual(Skills.getBoostedLevel(Skill.HITPOINTS), Skills.getLevel(Skill.HITPOINTS))) {
            // Withdraws just enough food to close the hitpoint gap, rounding up. For example, base
            // 99, boosted 70 and a heal amount of 20 give ceil(29 / 20.0) = 2.
            int i = (int)Math.ceil((double)(Skills.getLevel(Skill.HITPOINTS) - Skills.getBoostedLevel(Skill.HITPOINTS)) / this.config.food().getHealAmount());
            Bank.withdraw(this.config.food().getItemId(), i, Bank.WithdrawMode.ITEM);
            sleep(numbers[1]);
            return numbers[1] != 0;
        }
        // Banking is finished when the inventory matches the setup and either bank healing is off
        // or hitpoints are at least the base level.
        if (BankingTask.isNonZero(this.plugin.getInventorySetup().matchesInventory() ? 1 : 0) && (!BankingTask.isNonZero(this.config.healInBank() ? 1 : 0) || BankingTask.greaterOrEqual(Skills.getBoostedLevel(Skill.HITPOINTS), Skills.getLevel(Skill.HITPOINTS)))) {
            if (BankingTask.isNonZero(Bank.isOpen() ? 1 : 0)) {
                // The bank is closed first, and the walk back waits for a later call.
                Bank.close();
                sleep(numbers[1]);
                return numbers[1] != 0;
            }
            if (BankingTask.isZero(Bank.isOpen() ? 1 : 0)) {
                if (BankingTask.isZero(this.plugin.getStartArea().contains(this.localPlayer) ? 1 : 0)) {
                    Movement.walkTo(this.plugin.getStartArea());
                    return numbers[1] != 0;
                }
                // In the start area with the bank closed, clearing the active flag makes every
                // later call return early at the isActive check.
                this.plugin.setActive(numbers[0] != 0);
                return numbers[0] != 0;
            }
        }
        if (BankingTask.isNonZero(Bank.isOpen() ? 1 : 0)) {
            // Reached when the bank is open but the setup is not yet matched, or healing in the
            // bank is still pending.
            this.plugin.getInventorySetup().withdraw();
            sleep(numbers[4]);
            return numbers[1] != 0;
        }
        BankLocation nearestBank = BankLocation.getNearest();
        // Within numbers[5] = 8 tiles of the nearest bank area, it looks for an object whose name
        // contains strings[4] and that offers action strings[5]. Farther away, it walks to the
        // bank.
        if (BankingTask.lessThan(nearestBank.getArea().distanceTo2D(this.localPlayer.getWorldArea()), numbers[5])) {
            TileObject bankObject = TileObjects.getNearest(object -> BankingTask.isNonZero(object.getName().contains(strings[numbers[4]]) ? 1 : 0) && BankingTask.isNonZero(object.hasAction(new String[]{strings[numbers[6]]}) ? 1 : 0));
            if (BankingTask.isNull(bankObject)) {
                // If no such object is nearby, it prints strings[2] and force-stops the plugin.
                // The next check then fails, and false is returned.
                System.out.print(strings[numbers[2]]);
                this.plugin.forceStop();
            }
            // The call only clicks while the player stands still. While the player is moving it
            // returns false.
            if (BankingTask.isNotNull(bankObject) && BankingTask.isZero(this.localPlayer.isMoving() ? 1 : 0)) {
                bankObject.interact(strings[numbers[3]]);
                return numbers[1] != 0;
            }
            return numbers[0] != 0;
        }
        Movement.walkTo(nearestBank);
        return numbers[1] != 0;
    }

    private static void initNumbers() {
        BankingTask.numbers = new int[8];
        BankingTask.numbers[0] = 0;
        BankingTask.numbers[1] = " ".length();
        BankingTask.numbers[2] = "  ".length();
        BankingTask.numbers[3] = "   ".length();
        BankingTask.numbers[4] = 4;
        BankingTask.numbers[5] = 8;
        BankingTask.numbers[6] = 5;
        BankingTask.numbers[7] = 6;
    }

    private static boolean notEqual(int left, int right) {
        return left != right;
    }

    static {
        // numbers must be filled before initStrings(), which sizes and indexes strings through it.
        BankingTask.initNumbers();
        BankingTask.initStrings();
    }
}
