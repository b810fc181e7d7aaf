package lorrira.runs;

import static java.util.Objects.isNull;
import static java.util.Objects.nonNull;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Start trek task")
public class StartTrekTask extends Task {
    Pattern pattern = Pattern.compile(strings[0]);
    WorldArea area = new WorldArea(new WorldPoint(3420, 3456, 0), new WorldPoint(3443, 3491, 0));
    private static String[] strings;
    private final LorriRaConfig config;
    private final LorriRaPlugin plugin;

    @Override
    public boolean run() {
        if (Dialog.isEnterInputOpen()) {
            Dialog.enterAmount((0x40 ^ 0x50) & (0x15 ^ 0x5 ^ (0xe7 ^ 0x94)) & -" ".length());
            return " ".length() != 0;
        }
        if (plugin.started()) {
            return " ".length() == 0;
        }


        Player local = Players.getLocal();

        if (isNull(local)) {
            return " ".length() == 0;
        }
        if (local.isMoving() || local.isAnimating()) {
            return " ".length() == 0;
        }
        if (plugin.getScore() == 2) {
            return " ".length() == 0;
        }
        if (Dialog.isOpen()) {
            return " ".length() == 0;
        }

        if (plugin.getStartArea().contains(local)) {
            if (config.healInBank() && config.hpToBank() >= Skills.getBoostedLevel(Skill.HITPOINTS)) {
                plugin.setActive(" ".length() != 0);
                return " ".length() == 0;
            }
            if (Inventory.contains(strings[" ".length()])) {
                if (Inventory.getFreeSlots() - Math.min(3, Inventory.getAll(strings[2], strings[3]).size()) >= 6 && (config.stamina() == 0 || Inventory.contains(item -> {
                    if (item.getName().contains(strings[15]) && item.hasAction(strings[16])) {
                        return " ".length() != 0;
                    }
                    return "".length() != 0;
                }))) {
                    NPC nearest = NPCs.getNearest(npc -> {
                        if (npc.getName().contains(strings[0x43 ^ 0x48])) {
                            if (npc.hasAction(strings[12]) && (npc.getName().contains(strings[0x65 ^ 0x68]) || npc.getName().contains(strings[14]))) {
                                return " ".length() != 0;
                            }
                        }
                        return "".length() != 0;
                    });
                    if (nonNull(nearest) && local.distanceTo(nearest) < 10) {
                        nearest.interact(strings[4]);
                        sleep(5);
                        return " ".length() != 0;
                    }
                    Movement.walkTo(plugin.getStartArea());
                    return " ".length() != 0;
                }
            }
            plugin.setActive(" ".length() != 0);
            return " ".length() == 0;
        } else if (area.contains(local)) {


            if (Inventory.dropAll(strings[5])) {



                return " ".length() != 0;
            }


            if (!plugin.getEndArea().contains(local)) {


                Movement.walkTo(plugin.getEndArea());


                return " ".length() != 0;
            }
            NPC nearest = NPCs.getNearest(npc -> {
                if (npc.getName().contains(strings[7])) {
                    if (npc.hasAction(strings[8]) && (npc.getName().contains(strings[9]) || npc.getName().contains(strings[10]))) {
                        return " ".length() != 0;
                    }
                }
                return "".length() != 0;
            });
            if (nonNull(nearest)) {
                nearest.interact(strings[6]);


                sleep(5);
                return " ".length() != 0;
            }
        }

        return " ".length() == 0;
    }

    @Inject
    public StartTrekTask(LorriRaPlugin plugin, LorriRaConfig config) {
        this.config = config;
        this.plugin = plugin;
    }

    static {
        initStrings();
    }

    // Strings are stored encoded and decoded once when the class loads
    private static void initStrings() {
        strings = new String[17];
        strings[0] = decryptXor("", "");
        strings[1] = decryptXor("", "");
        strings[2] = decryptXor("", "");
        strings[3] = decryptXor("", "");
        strings[4] = decryptXor("", "");
        strings[5] = decryptDes("", "");
        strings[6] = decryptXor("", "");
        strings[7] = decryptCipher("", "");
        strings[8] = decryptCipher("", "");
        strings[9] = decryptDes("", "");
        strings[10] = decryptXor("", "");
        strings[11] = decryptXor("", "");
        strings[12] = decryptXor("", "");
        strings[13] = decryptDes("", "");
        strings[14] = decryptXor("", "");
        strings[15] = decryptCipher("", "");
        strings[16] = decryptXor("", "");
    }

    private static String decryptCipher(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init("  ".length(), secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptXor(String s, final String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = "".length();
        final char[] charArray2 = s.toCharArray();
        final int length = charArray2.length;
        int i = "".length();
        while (i < length) {
            sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
            ++n;
            ++i;
            if (" ".length() <= 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init("  ".length(), secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
