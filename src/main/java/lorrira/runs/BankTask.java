/*
 * Runs a blocking banking task that keeps XP tomes in the inventory and uses them. When none are
 * held, it opens the bank, or withdraws matching tomes if the bank is already open. Otherwise it
 * interacts with up to the configured per-tick count of held tomes. The static block fills the
 * shared integer table before the string table, because string setup and decoding both index into
 * it.
 */
package lorrira.runs;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.lorriRa.LorriRaConfig;
import gg.normetro.lorriRa.LorriRaPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Banking",
        priority = Integer.MAX_VALUE,
    	blocking=true
)
public class BankTask extends Task {
	
	private static int[] intConstants;
	
	private static String[] stringConstants;
	
	static {
		// Integer entries must exist first, since the string initializer sizes its array from them
		// and the decoder starts its counters from them.
		initIntConstants();
       initStringConstants();
	}
	
    private final LorriRaConfig config;
    
    /**
     * Item ids matched against both inventory and bank contents, fixed at construction from the XP
     * tome type.
     */
    private List<Integer> tomeIds = TomeType.XP_TOME.getItemIds(); 
    
    private final TrekkingTracker tracker;
    
    private Player player;
    private final LorriRaPlugin plugin;

    @Inject
    public BankTask(LorriRaPlugin plugin, LorriRaConfig config, TrekkingTracker tracker) {
        this.config = config;
        this.tracker = tracker;
        this.plugin = plugin;
    }

    @Override
    public boolean run() {
        // intConstants[1] is one, so when the toggle is enabled, isZero never passes here.
        if(isZero(config.claimBankTomes()? intConstants[1] : intConstants[0])){
            return intConstants[0]!=0;
        }
        // Collected once per call, and the same list drives both the empty check and the
        // interaction loop.
        List<Item> heldTomes = Inventory.getAll(item -> tomeIds.contains(item.getId()));
        if(isNonZero(heldTomes.isEmpty()? intConstants[1] : intConstants[0])) {
        	// Opening the bank uses up this call, so the withdrawal happens on a later run once
        	// the bank reports open.
        	if(isZero(Bank.isOpen()? intConstants[1] : intConstants[0])){
                Bank.open();
                return intConstants[1]!=0;
            }
            Bank.withdraw(item -> tomeIds.contains(item.getId()),intConstants[2],
                    Bank.WithdrawMode.ITEM);
            return intConstants[1]!=0;
        }
        
        
        // Bounded by the smaller of perTick and the held count, so a perTick above the count never
        // reads past the list.
        for(int i = intConstants[0]; isLess(i, Math.min(config.perTick(),heldTomes.size())); i++) {
            heldTomes.get(i).interact(stringConstants[intConstants[0]]);
        }
        

        return intConstants[1]!=0;
    }
    
    private static void initIntConstants() {
 	   intConstants = new int[3];
 	   intConstants[0] = (223 + 99 - 158 + 77 ^ 170 + 100 - 216 + 134)
 	   & (164 + 64 - 124 + 138 ^ 184 + 3 - 131 + 135 ^ -" ".length());
 	   
 	   // Length of a one-character literal, so always one.
 	   intConstants[1] = " ".length();
 	   intConstants[2] = (20 + 88 - 13 + 64 ^ 32 + 69 - 57 + 87);
    }
    private static void initStringConstants() {
    	
       // Sized from intConstants[1], which gives a single slot.
       stringConstants = new String[intConstants[1]];
       stringConstants[intConstants[0]] = decodeString("","");
    }
    private static boolean isLess(int i, int i1) {
        return i<i1;
    }
    private static boolean isZero(int i) {
        return i==0;
    }
    private static boolean isNonZero(int i) {
        return i!=0;
    }
    // Base64-decodes the text, then XORs it with the repeating key.
    private static String decodeString(final String text, final String key){
		String decoded = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)),StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0]; 
		char[] chars = decoded.toCharArray();
		int length = chars.length;
		for(int i=intConstants[0];isLess(i,length);i++){
			char current = chars[i];
			// The key index wraps with modulo, so a key shorter than the text repeats across it.
			stringBuilder.append((char)(current ^ keyChars[keyIndex%keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(stringBuilder);
	}
}
