/*
 * Item id list for the watermelon seeds reward; the static block fills ids when the class
 * initializes, before the constructor reads ids[0].
 */
package lorrira.runs;

import java.util.ArrayList;

class WatermelonSeedIds
extends ArrayList<Integer> {
    private static int[] ids;

    WatermelonSeedIds() {
        this.add(ids[0]);
    }

    private static void initIds() {
        WatermelonSeedIds.ids = new int[1];
        WatermelonSeedIds.ids[0] = 5321;
    }

    static {
        WatermelonSeedIds.initIds();
    }
}
