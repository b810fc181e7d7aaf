/*
 * Drives a temple-trekking run as a task-based plugin. It holds the run state (started, complete,
 * count, stage, score, the start and end areas) that the listed task classes can read and change
 * through the public accessors. It updates that state from matching game chat lines. onStart
 * checks the required gear unless bank tomes are claimed, resets the counters, rebuilds the
 * inventory setup with stamina items, shows the infobox and registers the tracker on the event
 * bus, and onStop removes those two. The STRINGS table is filled once when the class loads and
 * supplies the item names, log text and chat phrases the checks compare against.
 */
package gg.normetro.lorriRa;

import com.google.inject.Provides;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.util.Log;
import gg.normetro.lorriRa.overlay.LorriRaInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

import lorrira.runs.TrekkingTracker;
import lorrira.runs.BankingTask;
import lorrira.runs.LogoutTask;
import lorrira.runs.RewardHandlerTask;
import lorrira.runs.StaminaHandlerTask;
import lorrira.runs.StartingRouteTask;
import lorrira.runs.StartTrekTask;
import lorrira.runs.BankTask;
import lorrira.runs.BogTask;
import lorrira.runs.DropTask;
import lorrira.runs.HandlingBridgeTask;
import lorrira.runs.EvadeTask;
import lorrira.runs.RopeSwingTask;

@PluginDescriptor(
        name = "Squire Temple Trekking",
        description = "Zooming through temple trekking for rewards",
        enabledByDefault = false,
        tags = { "temple", "trekking", "tt" }
)
public class LorriRaPlugin extends SquirePlugin {
    // Encoded strings, decoded when the class loads
    private static final String[] STRINGS = new String[10];

    static {
        // Each slot is decoded once at class load. A helper that throws inside returns null, and a
        // null slot later passed to contains in onStart or onChatMessage would throw
        // NullPointerException, so every slot must decode.
        STRINGS[0] = decryptDes("", "");
        STRINGS[1] = decryptXor("", "");
        STRINGS[2] = decryptDes("", "");
        STRINGS[3] = decryptDes("", "");
        STRINGS[4] = decryptDes("", "");
        STRINGS[5] = decryptXor("", "");
        STRINGS[6] = decryptDes("", "");
        STRINGS[7] = decryptXor("", "");
        STRINGS[8] = decryptWithDigestKey("", "");
        STRINGS[9] = decryptDes("", "");
    }

    @Inject
    private EventBus eventBus;

    @Inject
    private TrekkingTracker trekkingTracker;

    @Inject
    private LorriRaConfig trekkingConfig;

    @Inject
    private LorriRaInfoBox infoboxOverlay;

    @Inject
    private OverlayManager overlayManager;

    // Public and mutable through setters; the constructor gives each a default rectangle built
    // from two corner points on plane 0.
    public WorldArea startArea;
    public WorldArea endArea;

    // Nothing in this class changes stage or score except their setters, so their meaning comes
    // from whatever code calls those setters.
    public int stage;
    private int count;
    private boolean complete;
    public boolean started;

    // Replaced with a fresh object on every config change and on start rather than cleared, so
    // setups held elsewhere are not updated.
    private InventorySetup inventorySetup;

    public LorriRaPlugin() {
        startArea = new WorldArea(new WorldPoint(3472, 3232, 0), new WorldPoint(3488, 3245, 0));
        endArea = new WorldArea(new WorldPoint(3431, 3478, 0), new WorldPoint(3442, 3490, 0));
    }

    // Lets Guice build the config proxy from ConfigManager so it can be injected into
    // trekkingConfig.
    @Provides
    LorriRaConfig provideConfig(final ConfigManager configManager) {
        return configManager.getConfig(LorriRaConfig.class);
    }

    // There is no config-group check, so any ConfigChanged event rebuilds the setup and re-reads
    // the stamina amount.
    @Subscribe
    public void onConfigChanged(final ConfigChanged event) {
        setInventorySetup(new InventorySetup());

        addStaminaItems();
    }

    public void setInventorySetup(final InventorySetup inventorySetup) {
        this.inventorySetup = inventorySetup;
    }

    public int getScore() {
        return score;
    }
    public void setScore(int score) {
        this.score = score;
    }
    public int score;

    public InventorySetup getInventorySetup() {
        return inventorySetup;
    }

    public boolean started() {
        return started;
    }

    // a route is picked between treks
    public boolean shouldSelectRoute() {
        return !started;
    }

    public boolean complete() {
        return complete;
    }

    public int getStage() {
        return stage;
    }

    public int getCount() {
        return count;
    }

    // Starts true when the plugin is constructed, but onStart sets it to false.
    public boolean active = true;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public LorriRaConfig getTrekkingConfig() {
        return trekkingConfig;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setStartArea(final WorldArea startArea) {
        this.startArea = startArea;
    }

    public void setEndArea(final WorldArea endArea) {
        this.endArea = endArea;
    }

    public WorldArea getStartArea() {
        return this.startArea;
    }

    public WorldArea getEndArea() {
        return this.endArea;
    }

    @Override
    protected void onStart() {
        // The gear checks run only when claimBankTomes is off; either failed check stops the
        // plugin and logs the same STRINGS[1] message.
        if (!trekkingConfig.claimBankTomes()) {
            if (!Equipment.contains(e -> e.getName().contains(STRINGS[9]))) {
                forceStop();
                Log.error(STRINGS[1]);
                return;
            }
            if (!Inventory.contains(STRINGS[0])) {
                forceStop();
                Log.error(STRINGS[1]);
                return;
            }
        }

        System.out.println(STRINGS[2]);

        // Resetting started makes shouldSelectRoute return true, so a route is picked before the
        // first trek.
        started = false;
        setInventorySetup(new InventorySetup());
        // With no local player, such as when logged out, the setup stays empty until the next
        // config change adds the stamina items.
        if (Players.getLocal() != null) {
            addStaminaItems();
        }

        active = false;
        count = 0;

        overlayManager.add(infoboxOverlay);

        // The reward count is reset before the tracker is registered, so it starts from zero
        // without counting stale events.
        trekkingTracker.resetRewardCount();
        eventBus.register(trekkingTracker);

    }

    private void addStaminaItems() {
        // 12625: stamina potion (4), 946: knife
        getInventorySetup().add(12625, trekkingConfig.stamina());
        getInventorySetup().add(946, 1);
    }

    @Override
    protected void onStop() {
        // Undoes the overlay and event-bus registration from onStart; the run counters are left as
        // they were.
        overlayManager.remove(infoboxOverlay);
        eventBus.unregister(trekkingTracker);
    }

    @Subscribe
    public void onChatMessage(final ChatMessage chatMessage) {
        final ChatMessageType type = chatMessage.getType();
        final String message = chatMessage.getMessage();

        // Only game, welcome and spam messages are examined; player chat can never change the run
        // state.
        if(type != ChatMessageType.GAMEMESSAGE && type != ChatMessageType.WELCOME && type != ChatMessageType.SPAM) return;

        // The checks are independent and run in order. If one message holds both STRINGS[3] and
        // STRINGS[5], complete ends up true.
        if (message.contains(STRINGS[3])) {
            System.out.println(STRINGS[4]);

            this.complete = false;
        }

        if (message.contains(STRINGS[5])) {
            System.out.println(STRINGS[6]);

            this.complete = true;
        }

        // Checked before STRINGS[8], so a message holding both phrases leaves started true. count
        // goes up once for each matching message, with no guard against repeats.
        if (message.contains(STRINGS[7])) {
            this.setStarted(false);
        }
        if (message.contains(STRINGS[8])) {
            this.count += 1;
            this.setStarted(true);
        }
    }


    // Returns a new array on each call, listing the task classes in this order.
    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                BankTask.class,
                LogoutTask.class,
                BogTask.class,
                StartTrekTask.class,
                BankingTask.class,
                RopeSwingTask.class,
                StartingRouteTask.class,
                EvadeTask.class,
                HandlingBridgeTask.class,
                StaminaHandlerTask.class,
                RewardHandlerTask.class,
                DropTask.class
        };
    }

    // Base64-decodes the input as UTF-8, then XORs each character with the key character at the
    // same position, cycling through the key. For example, with a 3-character key the fifth
    // character (index 4) uses key index 1. Exceptions are not caught here.
    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    // The key is a digest of the key text cut or zero-padded to 8 bytes by Arrays.copyOf, to fit
    // DES. Cipher.getInstance("DES") uses the provider's default mode and padding. Any failure
    // prints the stack trace and returns null.
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Unlike decryptDes, the full digest is used as the key without truncation. Errors are handled
    // the same way, returning null.
    private static String decryptWithDigestKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
