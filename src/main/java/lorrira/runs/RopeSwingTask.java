/*
 * Chooses and performs one in-game action each time interactWithNearest runs, working down a fixed
 * priority list and returning at the first step that applies. An open dialog with matching text
 * stops the call without acting. Otherwise it uses the object from findNearestObject when close,
 * then tries in turn a nearby object with a given action, a named entrance, a rope on rocks,
 * combining two inventory items, and a final named object. Every game string and the numeric
 * constants are read from the static arrays strings and ints, which the static block fills before
 * any instance exists. The result is true exactly when an interaction was issued.
 */
package lorrira.runs;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArrayDeque;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Handling rope swing")
public class RopeSwingTask extends LorriRaTask
{
	/**
	 * Emptied each time the nearest object is used; kotlin.collections.ArrayDeque implements
	 * java.util.List, so it fits this field type.
	 */
	private final List<TileObject> pendingTiles = new ArrayDeque<>();

	/**
	 * Game texts, looked up by index through ints and filled once by initStrings; a failed helper
	 * leaves null in its slot.
	 */
	private static String[] strings;

	private static int[] ints;

	/**
	 * initInts must run first because initStrings sizes its array from ints[17] and indexes it
	 * with ints values.
	 */
	static
	{
		RopeSwingTask.initInts();
		RopeSwingTask.initStrings();
	}

	/**
	 * Hashes the key's UTF-8 bytes into the cipher key, Base64-decodes the input and decrypts in
	 * mode ints[3], which is 2 (Cipher.DECRYPT_MODE); any exception is printed and null is
	 * returned.
	 */
	private static String decryptBase64Cipher(String encrypted, String key)
	{
		try
		{
			SecretKeySpec spec = new SecretKeySpec(
				MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
				""
			);
			Cipher cipher = Cipher.getInstance("");
			cipher.init(RopeSwingTask.ints[3], spec);
			return new String
			(
				cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8
			);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static boolean isLessThan(int a, int b)
	{
		return a < b;
	}

	@Override
	public boolean interactWithNearest()
	{
		// Since ints[0] is 1 and ints[1] is 0, isNonZero(cond ? ints[0] : ints[1]) is true exactly
		// when cond is true; every check below follows this pattern, and ints[0] != 0 means true,
		// ints[1] != 0 false.
		if (RopeSwingTask.isNonZero(Dialog.isOpen() ? RopeSwingTask.ints[0] : RopeSwingTask.ints[1]))
		{
			String dialogText = Dialog.getText();

			// Non-empty dialog text containing any of strings[0], strings[1] or strings[2] ends
			// the call; the negated isZero form reads the same as isNonZero.
			if ((RopeSwingTask.isPositive(dialogText.length())) && ((!RopeSwingTask.isZero(dialogText.contains(RopeSwingTask.strings[RopeSwingTask.ints[1]]) ? RopeSwingTask.ints[0] : RopeSwingTask.ints[1])) || (!RopeSwingTask.isZero(dialogText.contains(RopeSwingTask.strings[RopeSwingTask.ints[0]]) ? RopeSwingTask.ints[0] : RopeSwingTask.ints[1])) || (RopeSwingTask.isNonZero(dialogText.contains(RopeSwingTask.strings[RopeSwingTask.ints[3]]) ? RopeSwingTask.ints[0] : RopeSwingTask.ints[1]))))
			{
				return RopeSwingTask.ints[1] != 0;
			}
		}

		Player player = Players.getLocal();

		TileObject ropeSwing = this.findNearestObject();

		if (RopeSwingTask.isNull(ropeSwing))
		{
			return RopeSwingTask.ints[1] != 0;
		}

		// Clearing pendingTiles before acting keeps it empty after every use of this object.
		if (RopeSwingTask.isAtMost(player.distanceTo(ropeSwing), RopeSwingTask.ints[4]))
		{
			this.pendingTiles.clear();
			ropeSwing.interact(RopeSwingTask.strings[RopeSwingTask.ints[5]]);
			return RopeSwingTask.ints[0] != 0;
		}

		// Checked before the entrance, so a close match wins even when an entrance is also
		// visible; ints[6] here is the same entry that sets the DES key length.
		TileObject wildernessCreviceExit = TileObjects.getNearest(x -> x.hasAction(RopeSwingTask.strings[RopeSwingTask.ints[16]]));

		if ((RopeSwingTask.isNotNull(wildernessCreviceExit)) && (RopeSwingTask.isAtMost(wildernessCreviceExit.distanceTo(player), RopeSwingTask.ints[6])))
		{
			wildernessCreviceExit.interact(RopeSwingTask.strings[RopeSwingTask.ints[7]]);
			return RopeSwingTask.ints[0] != 0;
		}

		TileObject doorwayEnterence = TileObjects.getNearest(x ->
		{
			if (RopeSwingTask.isNonZero(x.getName().equals(RopeSwingTask.strings[RopeSwingTask.ints[14]]) ? RopeSwingTask.ints[0] : RopeSwingTask.ints[1]))
			{
				if (RopeSwingTask.isNonZero(x.hasAction(RopeSwingTask.strings[RopeSwingTask.ints[15]]) ? RopeSwingTask.ints[0] : RopeSwingTask.ints[1]))
				{
					return RopeSwingTask.ints[0] != 0;
				}
			}
			return RopeSwingTask.ints[1] != 0;
		});

		if (RopeSwingTask.isNotNull(doorwayEnterence))
		{
			doorwayEnterence.interact(RopeSwingTask.strings[RopeSwingTask.ints[4]]);
			return RopeSwingTask.ints[0] != 0;
		}

		// Membership is checked by strings[8] but the item is fetched by strings[9]; if either the
		// rope or the rocks is missing, the call returns false instead of trying the later steps.
		if (RopeSwingTask.isNonZero(Inventory.contains(RopeSwingTask.strings[RopeSwingTask.ints[8]]) ? RopeSwingTask.ints[0] : RopeSwingTask.ints[1]))
		{
			Item rope = Inventory.getFirst(RopeSwingTask.strings[RopeSwingTask.ints[9]]);

			TileObject rocksAtRopeSwing = TileObjects.getNearest(RopeSwingTask.strings[RopeSwingTask.ints[6]]);

			if ((RopeSwingTask.isNotNull(rope)) && (RopeSwingTask.isNotNull(rocksAtRopeSwing)))
			{
				rope.useOn(rocksAtRopeSwing);
				return RopeSwingTask.ints[0] != 0;
			}

			return RopeSwingTask.ints[1] != 0;
		}

		// Runs only when at least ints[5] (3) items match strings[9]; the two items combined are
		// elements 0 and 1 of the list matched by strings[10].
		if (RopeSwingTask.isAtLeast(Inventory.getCount(RopeSwingTask.strings[RopeSwingTask.ints[2]]), RopeSwingTask.ints[5]))
		{
			List<Item> pouchs = Inventory.getAll(RopeSwingTask.strings[RopeSwingTask.ints[10]]);

			Item pouch1 = pouchs.get(RopeSwingTask.ints[1]);
			Item pouch2 = pouchs.get(RopeSwingTask.ints[0]);

			if (RopeSwingTask.isNotNull(pouch1) && (RopeSwingTask.isNotNull(pouch2)))
			{
				pouch1.useOn(pouch2);
				return RopeSwingTask.ints[0] != 0;
			}

			return RopeSwingTask.ints[1] != 0;
		}

		// Last fallback, reached only when every earlier step was skipped.
		TileObject dem = TileObjects.getNearest(x ->
		{
			if (RopeSwingTask.isNonZero(x.getName().equals(RopeSwingTask.strings[RopeSwingTask.ints[12]]) ? RopeSwingTask.ints[0] : RopeSwingTask.ints[1]))
			{
				if (RopeSwingTask.isNonZero(x.hasAction(RopeSwingTask.strings[RopeSwingTask.ints[13]]) ? RopeSwingTask.ints[0] : RopeSwingTask.ints[1]))
				{
					return RopeSwingTask.ints[0] != 0;
				}
			}
			return RopeSwingTask.ints[1] != 0;
		});

		if (RopeSwingTask.isNotNull(dem))
		{
			dem.interact(RopeSwingTask.strings[RopeSwingTask.ints[11]]);
			return RopeSwingTask.ints[0] != 0;
		}

		return RopeSwingTask.ints[1] != 0;
	}

	private static boolean isNonZero(int a)
	{
		return a != 0;
	}

	/**
	 * Arrays.copyOf cuts or zero-pads the digest to ints[6] bytes, which is 8, the key size DES
	 * needs.
	 */
	private static String decryptDesBase64(String encryptedData, String secretKey)
	{
		try
		{
			SecretKeySpec skeySpec = new SecretKeySpec(
				Arrays.copyOf(
					MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)),
					RopeSwingTask.ints[6]
				),
				"DES"
			);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(RopeSwingTask.ints[3], skeySpec);
			return new String
			(
				cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8
			);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Inject
	protected RopeSwingTask(LorriRaPlugin plugin)
	{
		// Passes the superclass a one-element array holding ints[2], which is set by the time any
		// constructor runs.
		super(plugin, new int[]{ RopeSwingTask.ints[2] });
	}

	private static boolean isNull(Object input)
	{
		return input == null;
	}

	private static void initInts()
	{
		// Each of the 18 entries comes from a string length or XORs of literals; for ints[1], 0x27
		// ^ 0x1D and 0x75 ^ 0x4F are both 0x3A, and x & (x ^ -1) is x & ~x, which is 0.
		ints = new int[18];
		ints[0] = " ".length();
		ints[1] = (0x27 ^ 0x1D) & (0x75 ^ 0x4F ^ -" ".length());
		ints[2] = 0xBE ^ 0xB7;
		ints[3] = "  ".length();
		ints[4] = 0x17 ^ 0x56 ^ 0x11 ^ 0x55;
		ints[5] = "   ".length();
		ints[6] = 0xD ^ 0x5;
		ints[7] = 0x3 ^ 0x4C ^ 0x3F ^ 0x74;
		ints[8] = 0x2E ^ 0x41 ^ 0x6E ^ 0x7;
		ints[9] = 0x77 ^ 0x2D ^ 0x45 ^ 0x18;
		ints[10] = 0x94 ^ 0x9E;
		ints[11] = 0x94 ^ 0x9F;
		ints[12] = 0x6D ^ 0x49 ^ 0x28;
		ints[13] = 0x2 ^ 0xF;
		ints[14] = 0x81 ^ 0x8F;
		ints[15] = 0x7B ^ 0x74;
		ints[16] = 0x95 ^ 0x85;
		// & binds tighter than ^, so this is 0x11 ^ (0x40 & ~0x40), that is 17 ^ 0 = 17, the size
		// of strings.
		ints[17] = 0x57 ^ 0x46 ^ (0x23 ^ 0x63) & ~(0x69 ^ 0x29);
	}

	private static boolean isNotNull(Object value)
	{
		return value != null;
	}

	private static boolean isAtLeast(int a, int b)
	{
		return a >= b;
	}

	private static boolean isPositive(int number)
	{
		return number > 0;
	}

	// Base64-decodes the input, then XORs each char with the repeating key
	private static String decodeXor(String input, String key)
	{
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// keyIndex grows with every input char, so char i pairs with key char i % key length; with
		// a 3-char key, char 4 uses key char 1.
		int keyIndex = RopeSwingTask.ints[1];
		char[] inputChars = input.toCharArray();
		int length = inputChars.length;
		int i = RopeSwingTask.ints[1];
		while (RopeSwingTask.isLessThan(i, length))
		{
			char c = inputChars[i];
			// ^ promotes both chars to int, so the cast turns the result back into a char.
			sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			i++;
			if (-"  ".length() > 0)
			{
				return null;
			}
		}
		return String.valueOf(sb);
	}

	private static boolean isAtMost(int a, int b)
	{
		return a <= b;
	}

	private static boolean isZero(int a)
	{
		return a == 0;
	}

	private static void initStrings()
	{
		// The indices below fill each slot from 0 to 16 exactly once, using three different
		// decoders per entry.
		strings = new String[RopeSwingTask.ints[17]];
		RopeSwingTask.strings[RopeSwingTask.ints[1]] = decodeXor("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[0]] = decodeXor("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[3]] = decryptDesBase64("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[5]] = decryptBase64Cipher("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[7]] = decryptDesBase64("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[4]] = decryptDesBase64("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[8]] = decodeXor("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[9]] = decryptDesBase64("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[6]] = decryptBase64Cipher("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[2]] = decryptDesBase64("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[10]] = decodeXor("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[11]] = decodeXor("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[12]] = decryptBase64Cipher("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[13]] = decryptDesBase64("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[14]] = decodeXor("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[15]] = decodeXor("", "");
		RopeSwingTask.strings[RopeSwingTask.ints[16]] = decryptDesBase64("", "");
	}
}
