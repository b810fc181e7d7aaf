// Stand-in for the game client: an interface component, found by its packed id (group << 16 | child).
package net.runelite.api.widgets;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Interactable;
import net.unethicalite.client.Static;

public class Widget extends Interactable {
    public boolean visible = true;
    public final List<Widget> children = new ArrayList<>();

    public Widget(int group, int child) {
        super(group << 16 | child, "widget " + group + "/" + child, null);
    }

    public boolean isVisible() {
        return visible;
    }

    public void interact(int identifier, int opcode, int param0, int param1) {
        Static.getClient().log("interact " + name + ": " + identifier + "," + opcode + "," + param0 + "," + param1);
    }
}
