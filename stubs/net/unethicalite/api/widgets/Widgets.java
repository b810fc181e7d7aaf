// Stand-in for the game client's scripting API: interface components by group and child.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets {
    public static Widget get(int group, int child) {
        return Static.getClient().getWidget(group << 16 | child);
    }

    public static Widget get(int group, int child, int index) {
        Widget parent = get(group, child);
        return parent == null || index < 0 || index >= parent.children.size() ? null : parent.children.get(index);
    }
}
