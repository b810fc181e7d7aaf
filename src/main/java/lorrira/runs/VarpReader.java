package lorrira.runs;

import net.unethicalite.client.Static;

public class VarpReader {
    // the trek's stage, the varbit that LorriRaTask reads into the plug-in's stage
    public static int readValue() {
        return Static.getClient().getVarbitValue(LorriRaTask.stageVarbit);
    }
}
