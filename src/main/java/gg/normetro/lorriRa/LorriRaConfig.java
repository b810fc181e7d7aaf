/*
 * Holds the plug-in's settings under the config group "lorrira", each default method giving the
 * value used until one is stored; enum settings such as reward are stored by constant name, as the
 * tests' set("reward", "PURE_ESSENCE") shows.
 */
package gg.normetro.lorriRa;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

import lorrira.runs.TomeType;

/**
 * The group name must match the "lorrira" that PluginFixture.set writes under, and the launcher
 * reads it back from this annotation.
 */
@ConfigGroup("lorrira")
public interface LorriRaConfig extends Config {
    @ConfigItem(keyName = "claimBankTomes", name = "Claim bank tomes", description = "Read the tomes kept in the bank")
    default boolean claimBankTomes() {
        return false;
    }

    /**
     * The count becomes the amount of item 12625 the inventory setup withdraws, so the tests'
     * stamina 3 gives "x3".
     */
    @ConfigItem(keyName = "stamina", name = "Stamina potions", description = "Stamina potions to take on a trek")
    default int stamina() {
        return 1;
    }

    @ConfigItem(keyName = "reward", name = "Reward", description = "The reward to pick and count")
    default TomeType reward() {
        return TomeType.XP_TOME;
    }

    /**
     * With 2, the bank task logs two read interactions in one tick even when three tomes are held.
     */
    @ConfigItem(keyName = "perTick", name = "Tomes a tick", description = "Tomes read in one tick")
    default int perTick() {
        return 1;
    }

    @ConfigItem(keyName = "food", name = "Food", description = "The food eaten at the bank")
    default FoodType food() {
        return FoodType.LOBSTER;
    }

    @ConfigItem(keyName = "healInBank", name = "Heal in bank", description = "Heal at the bank before a trek")
    default boolean healInBank() {
        return true;
    }

    @ConfigItem(keyName = "hpToBank", name = "Hitpoints to bank", description = "Go to the bank at or under these hitpoints")
    default int hpToBank() {
        return 20;
    }

    @ConfigItem(keyName = "bankXPTomes", name = "Bank XP tomes", description = "Keep the tomes instead of reading them")
    default boolean bankXPTomes() {
        return false;
    }
}
