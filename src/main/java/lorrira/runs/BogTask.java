/*
 * Plans and carries out a walk across a field of matching tile objects. interactWithNearest is the
 * entry point. When the player is within reach of the nearest object, it clicks that object.
 * Otherwise it steps along pendingObjects, and when that list is empty it builds a new plan: it
 * gathers the tiles, sorts them with TileOrderComparator, marks them in a grid with buildGrid,
 * passes that grid to PathSolver.solve and turns the result back into tiles with orderByPath. The
 * static block fills intConstants and strings, which the other methods read.
 */
package lorrira.runs;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArrayDeque;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Handling bog")
public class BogTask extends LorriRaTask {
	@Inject
	protected BogTask(LorriRaPlugin lorriRaPlugin) {
		super(lorriRaPlugin, new int[] { 7 });

	}
	/**
	 * Tiles of the planned walk in visiting order; cleared once the nearest object is within
	 * reach, and rebuilt only while empty.
	 */
	private List<TileObject> pendingObjects = new ArrayDeque();


	// Walks the grid from the first open cell in row 0, collecting the visited cell indices
	public List<TileObject> orderByPath(int[][] grid, List<TileObject> tiles) {
		List path = new ArrayList();
		int current = 0;

		for(int startCol = 0; startCol < grid[0].length; ++startCol) {
			if (grid[0][startCol] == 1) {
				current = startCol;
				path.add(startCol);
				break;
			}
		}

		// Cell numbers are row*10+col, so the walk stops on reaching cell 40 or more (row 4) or
		// when no unvisited open neighbour remains; neighbours are tried down, up, left, then
		// right. Example: first open cell at column 3 gives 3, and an open grid[1][3] then gives
		// 13.
		while(current < 40) {
			int row = current / 10;
			int col = current % 10;
			int next;
			if (row + 1 < 5 && 1 == grid[row + 1][col] && !path.contains(10 * (row + 1) + col)) {
				next = (row + 1) * 10 + col;
				current = next;
				path.add(next);
			} else if (row - 1 >= 0 && 1 == grid[row - 1][col] && !path.contains(10 * (row - 1) + col)) {
				next = (row - 1) * 10 + col;
				current = next;
				path.add(next);
			} else if (col - 1 >= 0 && 1 == grid[row][col - 1] && !path.contains(10 * row + col - 1)) {
				next = 10 * row + col - 1;
				current = next;
				path.add(next);
			} else if (col + 1 < 10 && 1 == grid[row][col + 1] && !path.contains(10 * row + (col + 1))) {
				next = row * 10 + col + 1;
				current = next;
				path.add(next);
			} else {
				break;
			}
		}

		ArrayList ordered = new ArrayList();

		for(int index = 0; index < path.size(); ++index) {
			// Cell numbers are used directly as list indices, so cell 13 selects tiles.get(13).
			ordered.add(tiles.get((Integer)path.get(index)));
		}

		System.out.println(strings[5]);
		return ordered;
	}
	private static String decryptWithKey(String encoded, String key) {
		try {
			// The key bytes are the digest of the key text; mode 2 is Cipher.DECRYPT_MODE. Any
			// failure prints the trace and yields null.
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	// Marks matching tiles in a 10-column grid, plus fixed open rows and a fixed open column
	public int[][] buildGrid(List<TileObject> tiles) {
		// Tile i with the matching id lands at row i/10+1, column i%10, so index 23 marks
		// grid[3][3] and row 0 is never set by a tile.
		int[][] grid = new int[10][10];

		for(int index = 0; index < tiles.size(); ++index) {
			TileObject tile = tiles.get(index);
			if (tile != null && tile.getId() == intConstants[9]) {
				grid[index / 10 + 1][index % 10] = 1;
			}
		}

		// Rows 0 and 6, and rows 7 to 9 of the last column, are set open whatever the tiles hold.
		for(int col = 0; col < grid[0].length; ++col) {
			grid[0][col] = 1;
			grid[6][col] = 1;
		}

		for(int offset = 0; offset < 3; ++offset) {
			grid[7 + offset][9] = 1;
		}

		return grid;
	}

	private static String decodeXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		char[] chars = encoded.toCharArray();
		int length = chars.length;

		for(int index = 0; index < length; ++index) {
			char current = chars[index];
			// The key repeats: with a three-character key, the fourth character is XORed with the
			// first key character again.
			builder.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}

		return String.valueOf(builder);
	}

	@Override
	public boolean interactWithNearest() {
		String text;
		// When a dialog is open and its text contains any of the first three strings, nothing is
		// done and false is returned.
		if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
			text = Dialog.getText();
			if (isPositive(text.length()) && (!isZero(text.contains(strings[0]) ? 1 : 0) || !isZero(text.contains(strings[1]) ? 1 : 0) || isNonZero(text.contains(strings[2]) ? 1 : 0))) {
				return intConstants[1] != 0;
			}
		}

		Player local = Players.getLocal();
		if (isNull(local)) {
			return intConstants[1] != 0;
		}
		TileObject target = this.findNearestObject();
		if (isNull(target)) {
			return intConstants[1] != 0;
		}
		// Within 5 tiles the plan is dropped and the nearest object is clicked; this and stepping
		// are the only branches that return true.
		if (isAtMost(local.distanceTo(target), intConstants[4])) {
			this.pendingObjects.clear();
			target.interact(strings[3]);
			return intConstants[0] != 0;
		}
		TileObject next;
		if (isZero(this.pendingObjects.isEmpty() ? 1 : 0)) {
			next = this.findNextTarget(this.pendingObjects);
			if (isNotNull(next)) {
				next.interact(strings[4]);
				return intConstants[0] != 0;
			}
		}

		// A plan is made only from at least 50 sorted tiles, and the call still returns false, so
		// stepping starts on a later call. The plan is reversed when the target's world Y exceeds
		// the player's.
		if (isNonZero(this.pendingObjects.isEmpty() ? 1 : 0)) {
			List tiles = TileObjects.getAll((tile) -> tile.getName().equals(strings[6]) && tile.hasAction(new String[]{strings[7]}));
			tiles.sort(new TileOrderComparator(this) );
			if (isAtLeast(tiles.size(), 50)) {
				this.pendingObjects = this.orderByPath(PathSolver.solve(this.buildGrid(tiles)), tiles);
				if (isGreater(target.getWorldY(), Players.getLocal().getWorldY())) {
					Collections.reverse(this.pendingObjects);
				}
			}
		}

		return intConstants[1] != 0;
	}

	public TileObject findNextTarget(List<TileObject> tiles) {
		for(int index = 0; index < tiles.size(); ++index) {
			TileObject tile = tiles.get(index);
			// Finds the tile the player stands on and returns the one after it; standing on the
			// last tile or on none falls back to the first. The caller passes only a non-empty
			// list, since get(0) would throw on an empty one.
			if (tile != null && isNonZero(tile.getWorldLocation().equals(Players.getLocal().getWorldLocation()) ? 1 : 0) && index + 1 < tiles.size()) {
				return tiles.get(index + 1);
			}
		}

		return tiles.get(0);
	}
	private static String decryptDes(String encoded, String key) {
		try {
			// DES takes an 8-byte key, so the digest is cut to its first intConstants[13] (8)
			// bytes.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[13]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	private static boolean isAtMost(int left, int right) {
		return left <= right;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	private static boolean isAtLeast(int left, int right) {
		return left >= right;
	}

	private static boolean isLess(int left, int right) {
		return left < right;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isGreater(int left, int right) {
		return left > right;
	}

	private static void initConstants() {
		intConstants = new int[14];
		intConstants[0] = 1;
		intConstants[1] = 0;
		intConstants[2] = 7;
		intConstants[3] = 2;
		intConstants[4] = 5;
		intConstants[5] = 3;
		intConstants[6] = 4;
		intConstants[7] = 50;
		intConstants[8] = 10;
		intConstants[9] = 13838;
		intConstants[10] = 6;
		intConstants[11] = 9;
		intConstants[12] = 40;
		intConstants[13] = 8;
	}

	private static void initStrings() {
		// Slots are chosen through intConstants, so initConstants must run first; the array holds
		// indices 0 to 7.
		strings = new String[intConstants[13]];
		strings[intConstants[1]] = decryptDes("", "");
		strings[intConstants[0]] = decryptWithKey("", "");
		strings[intConstants[3]] = decryptDes("", "");
		strings[intConstants[5]] = decryptDes("", "");
		strings[intConstants[6]] = decryptDes("", "");
		strings[intConstants[4]] = decryptWithKey("", "");
		strings[intConstants[10]] = decryptWithKey("", "");
		strings[intConstants[2]] = decodeXor("", "");
	}

	private static boolean isEqual(int left, int right) {
		return left == right;
	}

	private static boolean isNonNegative(int value) {
		return value >= 0;
	}

	static {
		// initStrings indexes by intConstants, so this order matters. The field declarations below
		// have no initializers, so they keep what this block sets.
		initConstants();
		initStrings();
	}

	private static String[] strings;
	private static int[] intConstants;
	
}
