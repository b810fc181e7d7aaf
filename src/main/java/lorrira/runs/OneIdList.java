package lorrira.runs;

import java.util.ArrayList;

class OneIdList
extends ArrayList<Integer> {
    private static int[] ids;

    OneIdList() {
        this.add(ids[0]);
        "".length();
    }

    private static void initIds() {
        OneIdList.ids = new int[1];
        OneIdList.ids[0] = 5321;
    }

    static {
        OneIdList.initIds();
    }
}
