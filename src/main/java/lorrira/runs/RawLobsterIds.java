/*
 * Item id list for the raw lobsters reward; the static block fills codes when the class
 * initializes, before the constructor reads codes[0].
 */
package lorrira.runs;

import java.util.ArrayList;

class RawLobsterIds
extends ArrayList<Integer> {
    private static int[] codes;

    RawLobsterIds() {
        this.add(codes[0]);
    }

    private static void initCodes() {
        RawLobsterIds.codes = new int[1];
        RawLobsterIds.codes[0] = 378;
    }

    static {
        RawLobsterIds.initCodes();
    }
}
