package lorrira.runs;

import java.util.ArrayList;

class SevenCodeList
extends ArrayList<Integer> {
    private static int[] codes;

    SevenCodeList() {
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
        SevenCodeList.codes = new int[7];
        SevenCodeList.codes[0] = 7782;
        SevenCodeList.codes[1] = 7791;
        SevenCodeList.codes[2] = 7785;
        SevenCodeList.codes[3] = 7794;
        SevenCodeList.codes[4] = 7779;
        SevenCodeList.codes[5] = 7788;
        SevenCodeList.codes[6] = 7797;
    }

    static {
        SevenCodeList.initCodes();
    }
}
