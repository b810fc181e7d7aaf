package lorrira.runs;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;

@TaskDesc(name = "Logging out", priority = Integer.MAX_VALUE - 1, blocking = true)
public class LogoutTask extends Task
{
    private static final String LOGOUT_MESSAGE = decrypt("", "AOPEV");

    private final TrekkingTracker tracker;
    private final LorriRaPlugin plugin;
    private final LorriRaConfig config;

    private Player player;

    @Inject
    public LogoutTask(LorriRaPlugin plugin, LorriRaConfig config, TrekkingTracker tracker)
    {
        this.config = config;
        this.tracker = tracker;
        this.plugin = plugin;
    }

    @Override
    public boolean run()
    {
        if (!plugin.complete())
        {
            return false;
        }

        Player local = Players.getLocal();

        if (plugin.getStartArea().contains(local) || plugin.getEndArea().contains(local))
        {
            Game.logout();
            System.out.println(LOGOUT_MESSAGE);
            return false;
        }

        return false;
    }

    // Blowfish-decrypts a Base64 string with a key hashed from the given text
    private static String decrypt(String encrypted, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
