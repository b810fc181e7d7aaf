// Stand-in for the game client: an overlay made of a panel of lines. Nothing is drawn.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import net.runelite.client.ui.overlay.components.PanelComponent;

public class OverlayPanel {
    protected final PanelComponent panelComponent = new PanelComponent();
    public OverlayPosition position;
    // the lines of the last render
    public List<Object> lines = new ArrayList<>();

    public void setPosition(OverlayPosition position) {
        this.position = position;
    }

    public Dimension render(Graphics2D graphics) {
        lines = new ArrayList<>(panelComponent.getChildren());
        panelComponent.getChildren().clear();
        return panelComponent.getPreferredSize();
    }
}
