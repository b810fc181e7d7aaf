// Stand-in for the game client's scripting API: the game session.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Game {
    public static void logout() {
        Static.getClient().log("logout");
    }
}
