/*
 * Orders tile objects by a single combined position key, used to sort the bog tiles.
 */
package lorrira.runs;

import java.util.Comparator;

import net.runelite.api.TileObject;

public class TileOrderComparator implements Comparator {
	final BogTask owner;

	@Override
	public int compare(Object first, Object second) {
		return this.compareByPosition((TileObject)first, (TileObject)second);
	}

	public TileOrderComparator(BogTask task) {
		owner = task;
	}

	// Higher world Y sorts first, then lower world X
	public int compareByPosition(TileObject first, TileObject second) {
        // The key is X minus 10·Y (the constant evaluates to 10), sorted ascending: (0,6) at -60
        // precedes (0,5) at -50, but (15,6) at -45 follows (0,5).
        return Integer.valueOf(-first.getWorldY() *intConstants[0] + first.getWorldX()).compareTo(Integer.valueOf(-second.getWorldY() *intConstants[0] + second.getWorldX()));
    }

	static {
		initConstants();
	}

	private static int[] intConstants;
	private static void initConstants() {
		intConstants = new int[1];
		intConstants[0] = 94 ^ 81 ^ (152 ^ 157);
	}
}
