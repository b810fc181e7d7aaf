package lorrira.runs;

import java.util.ArrayList;

class IntSeedListTwo extends ArrayList<Integer> {
    IntSeedListTwo() {
        add(1778);
    }
}
