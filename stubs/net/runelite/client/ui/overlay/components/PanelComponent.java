// Stand-in for the game client: a panel holding an overlay's lines.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PanelComponent {
    private Rectangle border;
    private Dimension preferredSize;
    private final List<Object> children = new ArrayList<>();
}
