package lorrira.runs;

import java.util.ArrayList;

class IntPairSeedList extends ArrayList<Integer> {
    IntPairSeedList() {
        add(454);
        add(441);
    }
}
