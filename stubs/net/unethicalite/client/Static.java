// Stand-in for the game client: the scripting API's way to the client.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static {
    private static Client client = new Client();

    public static Client getClient() {
        return client;
    }

    public static void setClient(Client client) {
        Static.client = client;
    }
}
