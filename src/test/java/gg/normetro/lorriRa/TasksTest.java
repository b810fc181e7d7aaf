/*
 * Drives the plug-in's tasks one manager tick at a time and checks the actions each tick logs,
 * covering tome reading at the bank, logging out, starting a trek, banking, the route widget with
 * run energy, stamina drinking and the varbit reads. Each test sets client fields, calls tick()
 * and compares the returned slice of the action log, so a step that logs nothing shows as an empty
 * list.
 */
package gg.normetro.lorriRa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

import org.junit.jupiter.api.Test;

// Each task through the plug-in's own ticks, read off the action log.
class TasksTest extends PluginFixture {
    @Test
    void bankTaskOpensTheBankWithdrawsTomesAndReadsPerTick() {
        set("claimBankTomes", true);
        set("perTick", 2);
        plugin.startUp();
        // The bank holds 5 of tome 7791, yet the withdrawal asks for 28, so the amount does not
        // follow the count held.
        client.bank.add(new Item(7791, "Tome", 5));

        // With the bank closed the first tick only opens it; the withdrawal waits for the next
        // tick, once bankOpen is set.
        assertEquals(List.of("Bank.open"), tick());
        client.bankOpen = true;
        assertEquals(List.of("Bank.withdraw 7791 x28"), tick());
        // Three tomes are held but perTick is 2, so the tick reads exactly two of them.
        for (int id : List.of(7782, 7785, 7788)) {
            client.inventory.add(new Item(id, "Tome", 1));
        }
        List<String> read = tick();
        assertEquals(2, read.size());
        assertTrue(read.stream().allMatch(action -> action.startsWith("interact Tome")), read.toString());
    }

    @Test
    void logoutTaskLogsOutWhenCompleteInTheStartOrEndArea() {
        startTrekking();
        // The fixture's tile 3480,3238 counts as the start area, so logout comes on the first tick
        // once the run is complete.
        plugin.setComplete(true);

        assertTrue(tick().contains("logout"));
        // 3435,3480 lies inside the end area 3431,3478-3442,3490 that the walk test prints.
        standAt(3435, 3480);
        assertTrue(tick().contains("logout"));
        // 3300,3300 is in neither area, so no logout is logged.
        standAt(3300, 3300);
        assertFalse(tick().contains("logout"));
    }

    @Test
    void startTrekTaskAnswersThePromptBanksOrWalksToTheEndArea() {
        startTrekking();
        client.enterInputOpen = true;
        // An open amount prompt is answered with 0 before anything else.
        assertEquals(List.of("Dialog.enterAmount 0"), tick());

        client.enterInputOpen = false;
        tick();
        // isActive turning true means the task chose to bank instead of starting the trek.
        assertTrue(plugin.isActive());

        plugin.setActive(false);
        set("hpToBank", 30);
        // Boosted hitpoints, not the base level of 99, are what this step sets equal to the
        // hpToBank value of 30.
        client.boostedLevels.put(Skill.HITPOINTS, 30);
        tick();
        assertTrue(plugin.isActive());

        plugin.setActive(false);
        standAt(3425, 3460);
        // The walk target is the end area, written by WorldArea.toString as minX,minY-maxX,maxY.
        assertEquals(List.of("walkTo 3431,3478-3442,3490"), tick());
    }

    @Test
    void bankingTaskWalksToTheBankClosesItAndHandsBackOrWithdrawsTheSetup() {
        startTrekking();
        // With a single known bank, walkTo targets its area 3500,3500-3502,3502.
        client.banks.add(new BankLocation(new WorldArea(new WorldPoint(3500, 3500, 0), new WorldPoint(3502, 3502, 0))));
        plugin.setActive(true);
        assertEquals(List.of("walkTo 3500,3500-3502,3502"), tick());

        client.inventory.add(new Item(12625, "Stamina potion(4)", 1));
        client.inventory.add(new Item(946, "Knife", 1));
        client.bankOpen = true;
        // The stamina potion and knife are already held with the bank open, so the task closes the
        // bank instead of withdrawing.
        assertEquals(List.of("Bank.close"), tick());
        tick();
        client.bankOpen = false;
        // still moving, so StartTrekTask waits this tick instead of checking the supplies
        client.localPlayer.moving = true;
        tick();
        // Active was cleared on the earlier ticks, so the banking task handed control back once
        // the setup was held.
        assertFalse(plugin.isActive());

        client.inventory.clear();
        client.bankOpen = true;
        plugin.setActive(true);
        // With an empty inventory and the bank open, the missing setup is withdrawn: stamina x1
        // from the default of 1, then knife 946 x1.
        assertEquals(List.of("Bank.withdraw 12625 x1", "Bank.withdraw 946 x1"), tick());
    }

    @Test
    void startingRouteTaskClicksTheRouteBetweenTreksAndTurnsRunBackOn() {
        startTrekking();
        // 0x01490015 is group 329 (0x149) shifted left 16 bits, with child 21 (0x15), the id this
        // Widget packs itself to.
        client.widgets.put(0x01490015, new Widget(329, 21));
        plugin.setStarted(false);
        standAt(3300, 3300);
        // Between treks, at 3300,3300, the route widget is clicked; the last value, 21561365, is
        // 0x01490015 in decimal.
        assertEquals(List.of("interact widget 329/21: 1,57,-1,21561365"), tick());

        plugin.setStarted(true);
        client.localPlayer.moving = true;
        client.runEnabled = false;
        client.runEnergy = 19;
        // With run off while moving, energy 19 gives no action and 30 turns run back on, so the
        // threshold lies between the two.
        assertEquals(List.of(), tick());
        client.runEnergy = 30;
        assertEquals(List.of("toggleRun"), tick());
    }

    @Test
    void staminaHandlerDrinksUnder30EnergyUnlessBoosted() {
        startTrekking();
        client.inventory.add(new Item(12625, "Stamina potion(4)", 1));
        client.runEnergy = 20;

        List<String> drink = tick();
        // Energy 20 is under 30 and a potion is held, so exactly one drink interaction is logged.
        assertEquals(1, drink.size());
        assertTrue(drink.get(0).startsWith("interact Stamina potion(4)"));
        client.staminaBoosted = true;
        // With the stamina boost active, the same low energy gives no action.
        assertEquals(List.of(), tick());
    }

    @Test
    void trekTasksReadTheVarbitsOnlyWhenNotBanking() {
        startTrekking();
        client.localPlayer = null;
        // Varbit 1957 holds 3 and 6719 holds 1; the tick while active leaves stage at 0, and only
        // the inactive tick copies them into stage and score.
        client.varbits.put(1957, 3);
        client.varbits.put(6719, 1);

        plugin.setActive(true);
        tick();
        assertEquals(0, plugin.getStage());
        plugin.setActive(false);
        tick();
        assertEquals(3, plugin.getStage());
        assertEquals(1, plugin.getScore());
    }
}
