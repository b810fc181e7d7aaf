// Stand-in for the game client: the tiles between two corners, both inclusive.
package net.runelite.api.coords;

import net.runelite.api.Interactable;

public class WorldArea {
    private final int minX;
    private final int minY;
    private final int maxX;
    private final int maxY;

    public WorldArea(WorldPoint first, WorldPoint second) {
        minX = Math.min(first.getX(), second.getX());
        minY = Math.min(first.getY(), second.getY());
        maxX = Math.max(first.getX(), second.getX());
        maxY = Math.max(first.getY(), second.getY());
    }

    public boolean contains(Interactable thing) {
        WorldPoint point = thing.getWorldLocation();
        return point.getX() >= minX && point.getX() <= maxX && point.getY() >= minY && point.getY() <= maxY;
    }

    // tiles between the two areas along the farther axis, 0 where they touch or overlap
    public int distanceTo2D(WorldArea other) {
        int dx = Math.max(0, Math.max(other.minX - maxX, minX - other.maxX));
        int dy = Math.max(0, Math.max(other.minY - maxY, minY - other.maxY));
        return Math.max(dx, dy);
    }

    @Override
    public String toString() {
        return minX + "," + minY + "-" + maxX + "," + maxY;
    }
}
