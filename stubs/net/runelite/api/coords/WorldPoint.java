// Stand-in for the game client: a tile of the game world.
package net.runelite.api.coords;

/**
 * Unlike RuneLite's WorldPoint, no plane getter; plane counts only in equality.
 */
public class WorldPoint {
    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane) {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WorldPoint && ((WorldPoint) other).x == x && ((WorldPoint) other).y == y
                && ((WorldPoint) other).plane == plane;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + plane;
    }
}
