/*
 * Counts reward items entering the inventory. For each added-item InventoryChanged event whose
 * item id is in the configured reward's id set, the event amount is added to rewardCount. The
 * overlay reads that count for its totals and hourly rates, and resetRewardCount sets it back to
 * zero. As a singleton, the event subscriber and its readers share one count.
 */
package lorrira.runs;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import lombok.Getter;

import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.events.InventoryChanged;

@Singleton
public class TrekkingTracker {

    @Getter
    private int pageCount = 0;
    @Getter
    private int lastCount = 0;
    @Getter
    private int peakCount = 0;
    @Getter
    private int baseCount = 0;
    @Getter
    private int tomeCount = 0;

    @Getter
    private int keyCount;

    private final LorriRaPlugin plugin;
    private final LorriRaConfig config;

    // number of reward items received
    @Getter
    private int rewardCount;

    @Getter
    private int scrollCount;

    public void resetRewardCount() {
        rewardCount = 0;
    }

    /**
     * Compares by reference, which for enum constants gives the same result as equals.
     */
    private static boolean isSameObject(Object changeType, Object itemAdded) {
        return changeType == itemAdded;
    }

    @Subscribe
    public void onInventoryChanged(final InventoryChanged event) {
        if (isSameObject(event.getChangeType(), InventoryChanged.ChangeType.ITEM_ADDED) &&
                config.reward().getItemIds().contains(event.getItemId())) {
            rewardCount += event.getAmount();
        }
    }

    @Inject
    TrekkingTracker(LorriRaConfig config, LorriRaPlugin plugin) {
        this.plugin = plugin;
        this.config = config;
    }
}
