package lorrira.runs;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.client.Static;

public abstract class LorriRaTask extends Task {
    static final int stageVarbit;
    private static final int scoreVarbit;
    private static int[] intConstants;
    private static String[] stringConstants;
    protected final LorriRaPlugin plugin;
    private final List<Integer> allowedIds;

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static void initStringConstants() {
        LorriRaTask.stringConstants = new String[intConstants[4]];
        LorriRaTask.stringConstants[intConstants[0]] = LorriRaTask.decryptDes("", "");
    }

    private static void initIntConstants() {
        LorriRaTask.intConstants = new int[6];
        LorriRaTask.intConstants[0] = (6 ^ 0x59 ^ (0xAF ^ 0xA4)) & (0x35 ^ 0xD ^ (0x33 ^ 0x5F) ^ -" ".length());
        LorriRaTask.intConstants[1] = -(~0x5DA2 & 0x7DB3) & (~0x1002 & 0x37B7);
        LorriRaTask.intConstants[2] = -(0x21 ^ 0x60) & (~0x4500 & 0x5F7F);
        LorriRaTask.intConstants[3] = "  ".length();
        LorriRaTask.intConstants[4] = " ".length();
        LorriRaTask.intConstants[5] = 0xC5 ^ 0xA7 ^ (0x7A ^ 0x10);
    }

    public TileObject findNearestObject() {
        return TileObjects.getNearest(object -> {
            String[] actions = new String[intConstants[4]];
            actions[intConstants[0]] = stringConstants[intConstants[0]];
            return object.hasAction(actions);
        });
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    public abstract boolean interactWithNearest();

    @Override
    public boolean run() {
        if (LorriRaTask.isNonZero(this.plugin.isActive() ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        this.plugin.setStage(Static.getClient().getVarbitValue(stageVarbit));
        this.plugin.setScore(Static.getClient().getVarbitValue(scoreVarbit));
        if (LorriRaTask.isEqual(this.plugin.getScore(), LorriRaTask.intConstants[3])) {
            return intConstants[0] != 0;
        }
        if (LorriRaTask.isZero(this.allowedIds.contains(this.plugin.getStage()) ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        return this.interactWithNearest();
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    protected LorriRaTask(LorriRaPlugin lorriRaPlugin, int ... ids) {
        this.plugin = lorriRaPlugin;
        this.allowedIds = IntStream.of(ids).boxed().collect(Collectors.toList());
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    static {
        LorriRaTask.initIntConstants();
        LorriRaTask.initStringConstants();
        scoreVarbit = intConstants[2];
        stageVarbit = intConstants[1];
    }
}
