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
    private static int[] intConstants4;
    private static String[] stringConstants;

    private static String xorDecode(String encoded, String key) {
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants4[1];
        char[] chars = decoded.toCharArray();
        int length = chars.length;
        int index = intConstants4[1];
        while (EvadeTask.isLess(index, length)) {
            char c = chars[index];
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++index;
            "".length();
            if (-" ".length() >= (0x8A ^ 0xA5 ^ (0x48 ^ 0x63))) {
                return null;
            }
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static void initIntConstants2() {
        intConstants4 = new int[11];
        EvadeTask.intConstants4[0] = 80 + 148 - 170 + 92 ^ 145 + 7 - 50 + 56;
        EvadeTask.intConstants4[1] = (65 + 9 - -39 + 136 ^ 68 + 136 - 77 + 59) & (70 + 179 - 157 + 142 ^ 116 + 48 - 41 + 46 ^ -" ".length());
        EvadeTask.intConstants4[2] = " ".length();
        EvadeTask.intConstants4[3] = "  ".length();
        EvadeTask.intConstants4[4] = "   ".length();
        EvadeTask.intConstants4[5] = 0x11 ^ 0x7A ^ (0xF2 ^ 0x9D);
        EvadeTask.intConstants4[6] = 0x2F ^ 0x2A;
        EvadeTask.intConstants4[7] = 0x79 ^ 0x7F;
        EvadeTask.intConstants4[8] = 64 + 89 - 70 + 52 ^ 76 + 100 - 111 + 76;
        EvadeTask.intConstants4[9] = 121 + 75 - 138 + 84 ^ 123 + 80 - 111 + 45;
        EvadeTask.intConstants4[10] = 0x14 ^ 0x18;
    }

    @Inject
    protected EvadeTask(LorriRaPlugin plugin) {
        super(plugin, EvadeTask.createAllowedIds());
    }

    @Override
    public boolean interactWithNearest() {
        TileObject tileObject = TileObjects.getNearest(object -> {
            String[] actions = new String[intConstants4[2]];
            actions[intConstants4[1]] = stringConstants[intConstants4[2]];
            return object.hasAction(actions);
        });
        if (EvadeTask.isNull(tileObject)) {
            return intConstants4[1] != 0;
        }
        tileObject.interact(stringConstants[intConstants4[1]]);
        return intConstants4[2] != 0;
    }

    private static String decryptDes3(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants4[0]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants4[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static int[] createAllowedIds() {
        int[] ids = new int[intConstants4[0]];
        ids[intConstants4[1]] = intConstants4[2];
        ids[intConstants4[2]] = intConstants4[3];
        ids[intConstants4[3]] = intConstants4[4];
        ids[intConstants4[4]] = intConstants4[5];
        ids[intConstants4[5]] = intConstants4[6];
        ids[intConstants4[6]] = intConstants4[7];
        ids[intConstants4[7]] = intConstants4[8];
        ids[intConstants4[9]] = intConstants4[10];
        return ids;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static void initStringConstants2() {
        EvadeTask.stringConstants = new String[intConstants4[3]];
        EvadeTask.stringConstants[intConstants4[1]] = EvadeTask.xorDecode("", "");
        EvadeTask.stringConstants[intConstants4[2]] = EvadeTask.decryptDes3("", "");
    }

    static {
        EvadeTask.initIntConstants2();
        EvadeTask.initStringConstants2();
    }
}
