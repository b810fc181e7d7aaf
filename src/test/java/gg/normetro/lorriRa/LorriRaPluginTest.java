/*
 * Exercises the plug-in's life cycle through PluginFixture: starting and stopping, the overlay,
 * reward counting from InventoryChanged events, rebuilding the inventory setup after a setting
 * changes, and the info box's paint switch and hourly projection. Withdrawals are checked as lines
 * in the client's action log.
 */
package gg.normetro.lorriRa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.lorriRa.overlay.LorriRaInfoBox;

import java.util.List;

import net.unethicalite.api.events.InventoryChanged;

import org.junit.jupiter.api.Test;

class LorriRaPluginTest extends PluginFixture {
    /**
     * Posts the item-added event the tracker listens for; it is counted only while the plug-in is
     * on the event bus and the id is in the chosen reward's list.
     */
    private void reward(int itemId, int amount) {
        eventBus.post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, itemId, amount));
    }

    @Test
    void startShowsTheOverlayCountsRewardsAndAsksForStaminaAndAKnife() {
        set("claimBankTomes", true);
        set("stamina", 3);
        plugin.startUp();

        assertEquals(1, overlayManager.overlays.size());
        reward(7782, 2);
        assertEquals(2, tracker().getRewardCount());
        plugin.getInventorySetup().withdraw();
        // The inventory is empty, so the whole amounts are asked for, stamina 3 as x3 and then the
        // knife 946 x1, in the order the setup was built.
        assertEquals(List.of("Bank.withdraw 12625 x3", "Bank.withdraw 946 x1"), client.actions);
    }

    @Test
    void startWithoutGearStopsItself() {
        // claimBankTomes stays false and no gear is held, so the start check stops the manager,
        // startUp skips registering on the bus and no overlay remains.
        plugin.startUp();

        assertFalse(plugin.getManager().isRunning());
        assertTrue(overlayManager.overlays.isEmpty());
    }

    @Test
    void stopRemovesTheOverlayAndStopsCounting() {
        set("claimBankTomes", true);
        plugin.startUp();
        plugin.shutDown();

        assertTrue(overlayManager.overlays.isEmpty());
        // After shutDown the plug-in is off the event bus, so this reward is not counted and the
        // count stays 0.
        reward(7782, 1);
        assertEquals(0, tracker().getRewardCount());
    }

    @Test
    void settingsChangeRebuildsTheInventorySetup() {
        startTrekking();
        set("stamina", 5);

        // The new stamina value of 5 shows up without a restart, so the config change rebuilt the
        // setup.
        plugin.getInventorySetup().withdraw();
        assertEquals(List.of("Bank.withdraw 12625 x5", "Bank.withdraw 946 x1"), client.actions);
    }

    @Test
    void rewardTrackingCountsOnlyTheChosenReward() {
        set("reward", "PURE_ESSENCE");
        startTrekking();

        // 7782 is an XP tome id, not in PURE_ESSENCE's list, so it is ignored; 7937 is that list's
        // only id.
        reward(7782, 1);
        assertEquals(0, tracker().getRewardCount());
        reward(7937, 3);
        assertEquals(3, tracker().getRewardCount());
    }

    @Test
    void overlayDrawsNothingWhilePaintIsDisabledAndProjectsPerHour() throws InterruptedException {
        startTrekking();
        LorriRaInfoBox infoBox = (LorriRaInfoBox) overlayManager.overlays.get(0);

        // With paintDisabled set, render returns null before drawing, so the null graphics is
        // never touched.
        plugin.paintDisabled = true;
        assertNull(infoBox.render(null));
        // After at least 50 ms, 10 rewards project to at most 10 × 3,600,000 / 50 = 720,000 an
        // hour; a longer real wait only lowers the figure, so the bound holds on a slow machine.
        Thread.sleep(50);
        long perHour = infoBox.projectedPerHour(10);
        assertTrue(perHour > 0 && perHour <= 10 * 3_600_000L / 50, "per hour: " + perHour);
    }
}
