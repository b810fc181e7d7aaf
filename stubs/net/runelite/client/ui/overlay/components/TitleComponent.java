// Stand-in for the game client: the title line of an overlay.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

import lombok.Builder;

@Builder
public class TitleComponent {
    private final Color color;
    private final String text;

    @Override
    public String toString() {
        return text;
    }
}
