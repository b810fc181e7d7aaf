// Stand-in for the game client's scripting API: skill levels, 10 where none is set.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Skills {
    public static int getLevel(Skill skill) {
        return Static.getClient().levels.getOrDefault(skill, 10);
    }

    public static int getBoostedLevel(Skill skill) {
        return Static.getClient().boostedLevels.getOrDefault(skill, getLevel(skill));
    }
}
