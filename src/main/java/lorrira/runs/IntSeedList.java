package lorrira.runs;

import java.util.ArrayList;

class IntSeedList extends ArrayList<Integer> {
    IntSeedList() {
        add(7937);
    }

}
