// Stand-in for the game client: a line of an overlay, a label and its value.
package net.runelite.client.ui.overlay.components;

import lombok.Builder;

@Builder
public class LineComponent {
    private final String left;
    private final String right;

    @Override
    public String toString() {
        return left + " " + right;
    }
}
