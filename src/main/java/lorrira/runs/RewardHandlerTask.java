package lorrira.runs;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "RewardHandlerTask", priority = 10, blocking = true)
public class RewardHandlerTask extends Task
{
    private static final String[] ITEM_NAMES = new String[]{
            decryptDes("", ""), decryptDes("", ""),
            decryptDes("", ""), decrypt("", ""),
            decrypt("", ""), decodeXor("", ""),
            decryptDes("", "")
    };
    private static final String ITEM_ACTION = decrypt("", "");
    private static final String REQUIRED_ITEM_NAME = decryptDes("", "");
    private static final String REWARD_ITEM_NAME = decrypt("", "");
    private static final String WIDGET_MESSAGE = decryptDes("", "");
    private static final String WIDGET_ACTION = decryptDes("", "");
    private static final String REWARD_WIDGET_MESSAGE = decrypt("", "");
    private static final String REWARD_WIDGET_ACTION = decryptDes("", "");
    private static final String REWARD_ITEM_MESSAGE = decrypt("", "");
    private static final String REWARD_ITEM_ACTION = decryptDes("", "");

    private final LorriRaPlugin plugin;
    private final LorriRaConfig config;
    private final String[] itemNames = ITEM_NAMES.clone();

    @Inject
    public RewardHandlerTask(LorriRaPlugin plugin, LorriRaConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        if (!config.bankXPTomes() && Inventory.contains(itemNames))
        {
            Item first = Inventory.getFirst(itemNames);

            if (Objects.nonNull(first))
            {
                first.interact(ITEM_ACTION);
                return true;
            }
        }

        if (Inventory.contains(REQUIRED_ITEM_NAME))
        {

            Item first = Inventory.getFirst(REWARD_ITEM_NAME);

            if (Objects.nonNull(first))
            {
                Widget widget = Widgets.get(274, 11);

                if (Objects.nonNull(widget) && widget.isVisible())
                {
                    System.out.println(WIDGET_MESSAGE);
                    widget.interact(WIDGET_ACTION);
                    return true;
                }

                int childIndex = config.reward().childIndex();
                Widget rewardWidget = Widgets.get(274, 6, childIndex);

                if (Objects.nonNull(rewardWidget))
                {
                    System.out.println(REWARD_WIDGET_MESSAGE);
                    rewardWidget.interact(REWARD_WIDGET_ACTION);
                    return true;
                }

                System.out.println(REWARD_ITEM_MESSAGE);
                first.interact(REWARD_ITEM_ACTION);
                return true;
            }
        }

        return false;
    }

    // DES-decrypts a Base64 string with the first 8 bytes of a key hashed from the given text
    private static String decryptDes(String encrypted, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts a Base64 string with a key hashed from the given text
    private static String decrypt(String encrypted, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decodeXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray())
        {
            result.append((char) (c ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return String.valueOf(result);
    }
}
