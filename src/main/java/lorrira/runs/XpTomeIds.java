/*
 * Holds the seven XP tome item ids that TomeType.XP_TOME counts; the static block runs initCodes
 * when the class initializes, so codes is filled before any constructor copies it.
 */
package lorrira.runs;

import java.util.ArrayList;

class XpTomeIds
extends ArrayList<Integer> {
    private static int[] codes;

    XpTomeIds() {
        // The ids are copied in index order, so the launcher's subList(0, 3) puts 7782, 7791 and
        // 7785 in the bank.
        this.add(codes[0]);
        "".length();
        this.add(codes[1]);
        "".length();
        this.add(codes[2]);
        "".length();
        this.add(codes[3]);
        "".length();
        this.add(codes[4]);
        "".length();
        this.add(codes[5]);
        "".length();
        this.add(codes[6]);
        "".length();
    }

    private static void initCodes() {
        XpTomeIds.codes = new int[7];
        XpTomeIds.codes[0] = 7782;
        XpTomeIds.codes[1] = 7791;
        XpTomeIds.codes[2] = 7785;
        XpTomeIds.codes[3] = 7794;
        XpTomeIds.codes[4] = 7779;
        XpTomeIds.codes[5] = 7788;
        XpTomeIds.codes[6] = 7797;
    }

    static {
        XpTomeIds.initCodes();
    }
}
