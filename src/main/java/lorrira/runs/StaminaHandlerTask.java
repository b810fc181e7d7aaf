package lorrira.runs;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Stamina handler")
public class StaminaHandlerTask extends Task
{
    private static final String ITEM_ACTION = decrypt("", "");
    private static final String ITEM_NAME_PART = decodeXor("", "");

    private final LorriRaConfig config;
    private final LorriRaPlugin plugin;

    @Inject
    StaminaHandlerTask(LorriRaPlugin plugin, LorriRaConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        Item first = Inventory.getFirst(item -> item.getName().contains(ITEM_NAME_PART));

        if(Objects.isNull(first))
        {
            return false;
        }

        if (Movement.getRunEnergy() >= 30)
        {
            return false;
        }

        if (Movement.isStaminaBoosted())
        {
            return false;
        }

        if (Movement.getRunEnergy() < 60)
        {
            first.interact(ITEM_ACTION);
            return true;
        }
        return false;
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
