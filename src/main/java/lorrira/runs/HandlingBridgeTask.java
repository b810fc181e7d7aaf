package lorrira.runs;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Handling bridge")
public class HandlingBridgeTask extends LorriRaTask
{
	@Inject
	protected HandlingBridgeTask(LorriRaPlugin plugin)
	{
		super(plugin,
				new int[]{intConstants[2], intConstants[4]}
		);
	}

	@Override
	public boolean interactWithNearest()
	{
		Player me = Players.getLocal();
		findNearestObject();

		TileObject targetObject = TileObjects.getNearest(tileObject  ->
				tileObject.hasAction(strings[intConstants[21]]) &&
						tileObject.getName().equals(strings[intConstants[22]]));

		if (targetObject != null)
		{
			if (me.getWorldX() >= targetObject.getWorldX())
			{
				targetObject = TileObjects.getNearest(tileObject -> tileObject.hasAction(strings[intConstants[20]]));
				if (targetObject != null)
				{
					targetObject.interact(strings[intConstants[1]]);
					return true;
				}

				return false;
			}

			targetObject.interact(strings[intConstants[3]]);

			return true;
		}

		targetObject = TileObjects.getNearest(tileObject -> tileObject.getName().contains(strings[intConstants[19]]));
		if (targetObject != null)
		{
			// number of items needed depends on which name the object carries
			int requiredCount = intConstants[5];
			if (targetObject.getName().contains(strings[intConstants[0]]))
			{
				requiredCount = intConstants[5];
			}
			else if (targetObject.getName().contains(strings[intConstants[5]]))
			{
				requiredCount = intConstants[0];
			}
			else if (targetObject.getName().contains(strings[intConstants[6]]))
			{
				requiredCount = intConstants[3];
			}

			if (VarpReader.readValue() == intConstants[2])
			{
				if (Inventory.getCount(strings[intConstants[7]]) >= requiredCount)
				{
					Item item = Inventory.getFirst(strings[intConstants[8]]);
					if (item != null)
					{
						item.useOn(targetObject);
					}
					return true;
				}

				TileObject actionObject = TileObjects.getNearest(tileObject -> tileObject.getName().equals(strings[intConstants[17]]) && tileObject.hasAction(strings[intConstants[18]]));
				if (actionObject != null)
				{
					actionObject.interact(strings[intConstants[9]]);
					return true;
				}
			}

			if (VarpReader.readValue() == intConstants[4])
			{

				if (Inventory.getCount(strings[intConstants[2]]) >= requiredCount)
				{
					Item item = Inventory.getFirst(strings[intConstants[10]]);
					if (item != null)
					{
						item.useOn(targetObject);
					}
					return true;
				}
				else
				{
					TileItem groundItem = TileItems.getNearest(strings[intConstants[11]]);
					if (groundItem != null)
					{
						groundItem.interact(strings[intConstants[4]]);
						return true;
					}

					if (me.getInteracting() == null)
					{
						NPC npcTarget = NPCs.getNearest(npc -> npc.getName().equals(strings[intConstants[13]])
								&& npc.getAnimation() != intConstants[14]
								&& (npc.getId() != intConstants[15] || npc.getId() == intConstants[16]));
						if (npcTarget != null)
						{
							npcTarget.interact(strings[intConstants[12]]);
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	private static void initConstants() {
		intConstants = new int[24];
		intConstants[0] = 2;
		intConstants[1] = 0;
		intConstants[2] = 8;
		intConstants[3] = 1;
		intConstants[4] = 11;
		intConstants[5] = 3;
		intConstants[6] = 4;
		intConstants[7] = 5;
		intConstants[8] = 6;
		intConstants[9] = 7;
		intConstants[10] = 9;
		intConstants[11] = 10;
		intConstants[12] = 12;
		intConstants[13] = 13;
		intConstants[14] = 5972;
		intConstants[15] = 5655;
		intConstants[16] = 5651;
		intConstants[17] = 14;
		intConstants[18] = 15;
		intConstants[19] = 16;
		intConstants[20] = 17;
		intConstants[21] = 18;
		intConstants[22] = 19;
		intConstants[23] = 20;
	}
	private static void initStrings() {
		strings = new String[intConstants[23]];
		strings[intConstants[1]] = xorDecode("", "");
		strings[intConstants[3]] = xorDecode("", "");
		strings[intConstants[0]] = aesDecrypt("", "");
		strings[intConstants[5]] = aesDecrypt("", "");
		strings[intConstants[6]] = xorDecode("", "");
		strings[intConstants[7]] = desDecrypt("", "");
		strings[intConstants[8]] = aesDecrypt("", "");
		strings[intConstants[9]] = xorDecode("", "");
		strings[intConstants[2]] = aesDecrypt("", "");
		strings[intConstants[10]] = desDecrypt("", "");
		strings[intConstants[11]] = desDecrypt("", "");
		strings[intConstants[4]] = desDecrypt("", "");
		strings[intConstants[12]] = desDecrypt("", "");
		strings[intConstants[13]] = xorDecode("", "");
		strings[intConstants[17]] = xorDecode("", "");
		strings[intConstants[18]] = desDecrypt("", "");
		strings[intConstants[19]] = desDecrypt("", "");
		strings[intConstants[20]] = desDecrypt("", "");
		strings[intConstants[21]] = aesDecrypt("", "");
		strings[intConstants[22]] = aesDecrypt("", "");
	}
	private static String[] strings;
	private static int[] intConstants;
	static {
		initConstants();
		initStrings();
	}

	private static String aesDecrypt(String encryptedBase64, String keyStr) {
		try {
			byte[] keyBytes = MessageDigest.getInstance("").digest(keyStr.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[0], keySpec);
			byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8)));
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	private static String xorDecode(String encryptedBase64, String keyStr) {
		byte[] encryptedBytes = Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
		encryptedBase64 = new String(encryptedBytes, StandardCharsets.UTF_8);
		StringBuilder plaintext = new StringBuilder();
		char[] key = keyStr.toCharArray();
		int keyIndex = intConstants[1];
		for (char c : encryptedBase64.toCharArray()) {
			plaintext.append((char) (c ^ key[keyIndex % key.length]));
			keyIndex++;
		}
		return String.valueOf(plaintext);
	}
	private static String desDecrypt(String encryptedBase64, String keyStr) {
		try {
			byte[] keyBytes = MessageDigest.getInstance("").digest(keyStr.getBytes(StandardCharsets.UTF_8));
			keyBytes = Arrays.copyOf(keyBytes, intConstants[2]);
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[0], keySpec);
			byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8)));
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
