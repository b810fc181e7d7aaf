package gg.normetro.lorriRa.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import lorrira.runs.TrekkingTracker;
import lorrira.runs.TomeType;

/**
 * Draws a bottom-left stats panel with a title, the time elapsed since the plugin's start instant,
 * the plugin's count with an hourly projection, and a reward line whose numbers come from the
 * injected tracker. Labels and format strings come from a static array filled once when the class
 * loads, each by passing encoded text and a secret through one of two decrypting helpers; a helper
 * that fails prints the stack trace and leaves null in its slot. While the plugin reports paint
 * disabled, render draws nothing. Otherwise each render appends its lines to panelComponent and
 * hands off to OverlayPanel's render.
 */
public class LorriRaInfoBox extends OverlayPanel {
    private final LorriRaConfig config;
    private final LorriRaPlugin plugin;
    private final TaskManager taskManager;
    private final TrekkingTracker tracker;

    /**
     * Filled by the static initializer before any instance exists; render reads it by fixed index
     * from 0 to 6.
     */
    private static String[] stringConstants;

    static {
        initStringConstants();
    }

    @Inject
    private LorriRaInfoBox(final LorriRaPlugin plugin, final LorriRaConfig config,
                                  final TrekkingTracker tracker) {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.config = config;
        this.tracker = tracker;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    /**
     * Scales the gained amount to one hour of elapsed time, for example 30 gained over 20 minutes
     * gives 30 * 3,600,000 / 1,200,000 = 90; the result is narrowed to int before being returned
     * as long.
     */
    public long projectedPerHour(int gained) {
        final Duration duration = Duration.between(plugin.getStarted(), Instant.now());

        // prevent divide by 0 errors
        if (duration.isZero()) {
            return 0;
        }

        return (int) ((double) gained * Duration.ofHours(1).toMillis() / duration.toMillis());
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (plugin.isPaintDisabled()) {
            return null;
        }

        // The same 10 is used for each of the four values, so the border is equal on every side.
        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));
        String title = stringConstants[0];
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(title)
                .build());

        // The 20 added to 193 equals the 10-pixel left and right border set above.
        panelComponent.setPreferredSize(new Dimension(
                193 + 20,
                0));

        final Duration duration = Duration.between(this.plugin.getStarted(), Instant.now());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringConstants[1])
                .right(Time.format(duration))
                .build());

        int pph = (int) projectedPerHour(plugin.getCount());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(stringConstants[2])
                .right(String.format(stringConstants[3], this.plugin.getCount(), pph))
                .build());

        // The XP tome branch turns reward items into XP at 1375 / 1000, with integer division, so
        // 8 rewards show 11000 / 1000 = 11 and 3 show 4125 / 1000 = 4.
        if (config.reward() == TomeType.XP_TOME) {
            // calculate average xp for tomes
            final int tomeXp = 1375;
            final int scale = 1000;

            // The cast applies to the long product before the division, so 40 projected rewards
            // per hour give 55000 / 1000 = 55.
            final int xpPerHour = (int) (projectedPerHour(tracker.getRewardCount()) * tomeXp) / scale;
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(stringConstants[4])
                    .right(String.format(stringConstants[5],
                            (tracker.getRewardCount() * tomeXp) / scale,
                            xpPerHour))
                    .build());
        } else {

            // Other rewards are shown by the reward's own name, as a raw count and its hourly
            // projection.
            final int itemPph = (int) projectedPerHour(tracker.getRewardCount());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(config.reward().getName())
                    .right(String.format(stringConstants[6], tracker.getRewardCount(), itemPph))
                    .build());
        }

        return super.render(graphics);
    }

    /**
     * Hashes the secret and keeps the first 8 digest bytes as the DES key. It then decrypts the
     * Base64-decoded text and returns it as UTF-8. Any exception is printed and the method returns
     * null.
     */
    private static String decryptWithDes(String encodedText, String secret) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] key = sha.digest(secret.getBytes(StandardCharsets.UTF_8));
            // A DES key is 8 bytes long, so the digest is cut to that length.
            key = Arrays.copyOf(key, 8);
            SecretKeySpec secretKey = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Unlike the DES helper, this one uses the whole digest as the key, so the key length equals
     * the digest length.
     */
    private static String decryptWithCipher(String strToDecrypt, String secret) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Slots alternate between the two helpers, so each slot's encoded text must match the scheme
     * of the helper that reads it; slots 3, 5 and 6 are format strings that each take two
     * integers.
     */
    private static void initStringConstants() {
        stringConstants = new String[7];
        stringConstants[0] = decryptWithCipher("", "");
        stringConstants[1] = decryptWithDes("", "");
        stringConstants[2] = decryptWithCipher("", "");
        stringConstants[3] = decryptWithDes("", "");
        stringConstants[4] = decryptWithDes("", "");
        stringConstants[5] = decryptWithCipher("", "");

        stringConstants[6] = decryptWithDes("", "");
    }

}
