package lorrira.runs;

import java.util.ArrayList;

class IntSeedListThree extends ArrayList<Integer> {
    IntSeedListThree() {
        add(2356);
    }

}
