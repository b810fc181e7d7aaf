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
				new int[]{intConstants3[2], intConstants3[4]}
		);
	}

	@Override
	public boolean interactWithNearest()
	{
		Player me = Players.getLocal();
		findNearestObject();

		TileObject targetObject = TileObjects.getNearest(tileObject  ->
				tileObject.hasAction(s[intConstants3[21]]) &&
						tileObject.getName().equals(s[intConstants3[22]]));

		if (targetObject != null)
		{
			if (me.getWorldX() >= targetObject.getWorldX())
			{
				targetObject = TileObjects.getNearest(tileObject -> tileObject.hasAction(s[intConstants3[20]]));
				if (targetObject != null)
				{
					targetObject.interact(s[intConstants3[1]]);
					return true;
				}

				return false;
			}

			targetObject.interact(s[intConstants3[3]]);

			return true;
		}

		targetObject = TileObjects.getNearest(tileObject -> tileObject.getName().contains(s[intConstants3[19]]));
		if (targetObject != null)
		{
			// number of items needed depends on which name the object carries
			int requiredCount = intConstants3[5];
			if (targetObject.getName().contains(s[intConstants3[0]]))
			{
				requiredCount = intConstants3[5];
			}
			else if (targetObject.getName().contains(s[intConstants3[5]]))
			{
				requiredCount = intConstants3[0];
			}
			else if (targetObject.getName().contains(s[intConstants3[6]]))
			{
				requiredCount = intConstants3[3];
			}

			if (VarpReader.readValue() == intConstants3[2])
			{
				if (Inventory.getCount(s[intConstants3[7]]) >= requiredCount)
				{
					Item item = Inventory.getFirst(s[intConstants3[8]]);
					if (item != null)
					{
						item.useOn(targetObject);
					}
					return true;
				}

				TileObject actionObject = TileObjects.getNearest(tileObject -> tileObject.getName().equals(s[intConstants3[17]]) && tileObject.hasAction(s[intConstants3[18]]));
				if (actionObject != null)
				{
					actionObject.interact(s[intConstants3[9]]);
					return true;
				}
			}

			if (VarpReader.readValue() == intConstants3[4])
			{

				if (Inventory.getCount(s[intConstants3[2]]) >= requiredCount)
				{
					Item item = Inventory.getFirst(s[intConstants3[10]]);
					if (item != null)
					{
						item.useOn(targetObject);
					}
					return true;
				}
				else
				{
					TileItem groundItem = TileItems.getNearest(s[intConstants3[11]]);
					if (groundItem != null)
					{
						groundItem.interact(s[intConstants3[4]]);
						return true;
					}

					if (me.getInteracting() == null)
					{
						NPC npcTarget = NPCs.getNearest(npc -> npc.getName().equals(s[intConstants3[13]])
								&& npc.getAnimation() != intConstants3[14]
								&& (npc.getId() != intConstants3[15] || npc.getId() == intConstants3[16]));
						if (npcTarget != null)
						{
							npcTarget.interact(s[intConstants3[12]]);
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	private static void initConstants() {
		intConstants3 = new int[24];
		intConstants3[0] = 2;
		intConstants3[1] = 0;
		intConstants3[2] = 8;
		intConstants3[3] = 1;
		intConstants3[4] = 11;
		intConstants3[5] = 3;
		intConstants3[6] = 4;
		intConstants3[7] = 5;
		intConstants3[8] = 6;
		intConstants3[9] = 7;
		intConstants3[10] = 9;
		intConstants3[11] = 10;
		intConstants3[12] = 12;
		intConstants3[13] = 13;
		intConstants3[14] = 5972;
		intConstants3[15] = 5655;
		intConstants3[16] = 5651;
		intConstants3[17] = 14;
		intConstants3[18] = 15;
		intConstants3[19] = 16;
		intConstants3[20] = 17;
		intConstants3[21] = 18;
		intConstants3[22] = 19;
		intConstants3[23] = 20;
	}
	private static void initStrings() {
		s = new String[intConstants3[23]];
		s[intConstants3[1]] = xorDecode("", "");
		s[intConstants3[3]] = xorDecode("", "");
		s[intConstants3[0]] = aesDecrypt("", "");
		s[intConstants3[5]] = aesDecrypt("", "");
		s[intConstants3[6]] = xorDecode("", "");
		s[intConstants3[7]] = desDecrypt("", "");
		s[intConstants3[8]] = aesDecrypt("", "");
		s[intConstants3[9]] = xorDecode("", "");
		s[intConstants3[2]] = aesDecrypt("", "");
		s[intConstants3[10]] = desDecrypt("", "");
		s[intConstants3[11]] = desDecrypt("", "");
		s[intConstants3[4]] = desDecrypt("", "");
		s[intConstants3[12]] = desDecrypt("", "");
		s[intConstants3[13]] = xorDecode("", "");
		s[intConstants3[17]] = xorDecode("", "");
		s[intConstants3[18]] = desDecrypt("", "");
		s[intConstants3[19]] = desDecrypt("", "");
		s[intConstants3[20]] = desDecrypt("", "");
		s[intConstants3[21]] = aesDecrypt("", "");
		s[intConstants3[22]] = aesDecrypt("", "");
	}
	private static String[] s;
	private static int[] intConstants3;
	static {
		initConstants();
		initStrings();
	}

	private static String aesDecrypt(String encryptedBase64, String keyStr) {
		try {
			byte[] keyBytes = MessageDigest.getInstance("").digest(keyStr.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants3[0], keySpec);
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
		int keyIndex = intConstants3[1];
		for (char c : encryptedBase64.toCharArray()) {
			plaintext.append((char) (c ^ key[keyIndex % key.length]));
			keyIndex++;
		}
		return String.valueOf(plaintext);
	}
	private static String desDecrypt(String encryptedBase64, String keyStr) {
		try {
			byte[] keyBytes = MessageDigest.getInstance("").digest(keyStr.getBytes(StandardCharsets.UTF_8));
			keyBytes = Arrays.copyOf(keyBytes, intConstants3[2]);
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants3[0], keySpec);
			byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8)));
			return new String(decryptedBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
