package lorrira.runs;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Handling evade")
public class EvadeTask extends LorriRaTask {
    private static int[] intConstants;
    private static String[] stringConstants;

    private static String xorDecode(String encoded, String key) {
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[1];
        char[] chars = decoded.toCharArray();
        int length = chars.length;
        int index = intConstants[1];
        while (EvadeTask.isLess(index, length)) {
            char c = chars[index];
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
            if (-" ".length() >= (0x8A ^ 0xA5 ^ (0x48 ^ 0x63))) {
                return null;
            }
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static void initIntConstants() {
        intConstants = new int[11];
        EvadeTask.intConstants[0] = 80 + 148 - 170 + 92 ^ 145 + 7 - 50 + 56;
        EvadeTask.intConstants[1] = (65 + 9 - -39 + 136 ^ 68 + 136 - 77 + 59) & (70 + 179 - 157 + 142 ^ 116 + 48 - 41 + 46 ^ -" ".length());
        EvadeTask.intConstants[2] = " ".length();
        EvadeTask.intConstants[3] = "  ".length();
        EvadeTask.intConstants[4] = "   ".length();
        EvadeTask.intConstants[5] = 0x11 ^ 0x7A ^ (0xF2 ^ 0x9D);
        EvadeTask.intConstants[6] = 0x2F ^ 0x2A;
        EvadeTask.intConstants[7] = 0x79 ^ 0x7F;
        EvadeTask.intConstants[8] = 64 + 89 - 70 + 52 ^ 76 + 100 - 111 + 76;
        EvadeTask.intConstants[9] = 121 + 75 - 138 + 84 ^ 123 + 80 - 111 + 45;
        EvadeTask.intConstants[10] = 0x14 ^ 0x18;
    }

    @Inject
    protected EvadeTask(LorriRaPlugin plugin) {
        super(plugin, EvadeTask.createAllowedIds());
    }

    @Override
    public boolean interactWithNearest() {
        TileObject tileObject = TileObjects.getNearest(object -> {
            String[] actions = new String[intConstants[2]];
            actions[intConstants[1]] = stringConstants[intConstants[2]];
            return object.hasAction(actions);
        });
        if (EvadeTask.isNull(tileObject)) {
            return intConstants[1] != 0;
        }
        tileObject.interact(stringConstants[intConstants[1]]);
        return intConstants[2] != 0;
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[0]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static int[] createAllowedIds() {
        int[] ids = new int[intConstants[0]];
        ids[intConstants[1]] = intConstants[2];
        ids[intConstants[2]] = intConstants[3];
        ids[intConstants[3]] = intConstants[4];
        ids[intConstants[4]] = intConstants[5];
        ids[intConstants[5]] = intConstants[6];
        ids[intConstants[6]] = intConstants[7];
        ids[intConstants[7]] = intConstants[8];
        ids[intConstants[9]] = intConstants[10];
        return ids;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static void initStringConstants() {
        EvadeTask.stringConstants = new String[intConstants[3]];
        EvadeTask.stringConstants[intConstants[1]] = EvadeTask.xorDecode("", "");
        EvadeTask.stringConstants[intConstants[2]] = EvadeTask.decryptDes("", "");
    }

    static {
        EvadeTask.initIntConstants();
        EvadeTask.initStringConstants();
    }
}
