// Stand-in for the game client's scripting API: the dialog box and the amount prompt.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog {
    public static boolean isOpen() {
        return Static.getClient().dialogOpen;
    }

    public static String getText() {
        return Static.getClient().dialogText;
    }

    public static boolean isEnterInputOpen() {
        return Static.getClient().enterInputOpen;
    }

    public static void enterAmount(int amount) {
        Static.getClient().log("Dialog.enterAmount " + amount);
    }
}
