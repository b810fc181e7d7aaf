package lorrira.runs;

import java.util.ArrayList;

class OneCodeList
extends ArrayList<Integer> {
    private static int[] codes;

    OneCodeList() {
        this.add(codes[0]);
        "".length();
    }

    private static void initCodes() {
        OneCodeList.codes = new int[1];
        OneCodeList.codes[0] = 378;
    }

    static {
        OneCodeList.initCodes();
    }
}
